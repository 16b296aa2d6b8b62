/*
 * Immutable pair of an integer status and a device id, compared by value.
 */
package com.example.edcationcloud.data.entity

data class PushBrowserAvailableStatus(
    val browserAvailableStatus: Int,
    val deviceId: Int
)
