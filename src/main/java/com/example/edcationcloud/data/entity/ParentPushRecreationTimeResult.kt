/*
 * Immutable holder of recreation time status, available time and floating window status for a
 * deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushRecreationTimeResult(
    val recreationTimeStatus: Int,
    val recreationAvailableTime: Int,
    val deviceId: Int,
    val floatingWindowStatus : Int,

)
