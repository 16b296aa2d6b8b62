package com.example.edcationcloud.data.entity

import app.core.ip0

/**
 * The ip0 annotation maps accessToken to the "access-token" key.
 */
data class RefreshTokenResult(
    @ip0("access-token")
    val accessToken: String
)
