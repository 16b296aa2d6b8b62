/*
 * Immutable pairing of an integer exitControlStatus with an integer deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushExitControlStatus(
    val exitControlStatus: Int,
    val deviceId: Int,
)
