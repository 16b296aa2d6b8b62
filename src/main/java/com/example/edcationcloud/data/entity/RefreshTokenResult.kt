package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation maps accessToken to the "access-token" key.
 */
data class RefreshTokenResult(
    @SerializedName("access-token")
    val accessToken: String
)
