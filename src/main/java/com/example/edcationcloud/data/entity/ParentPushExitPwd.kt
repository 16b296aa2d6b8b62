/*
 * Immutable pairing of an exitPassword string with an integer deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushExitPwd(
    val exitPassword: String,
    val deviceId: Int
)
