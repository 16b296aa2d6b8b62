/*
 * Immutable pairing of an integer locationStatus with an integer deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushLocation(
    val locationStatus: Int,
    val deviceId: Int,
)
