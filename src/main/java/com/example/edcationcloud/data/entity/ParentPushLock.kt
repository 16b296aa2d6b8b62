/*
 * Immutable pairing of an integer lockStatus with an integer deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushLock(
    val lockStatus: Int,
    val deviceId: Int,
)
