/*
 * Immutable holder of eye-protection remind status and time integers, plus a deviceId.
 */
package com.example.edcationcloud.data.entity

data class ParentPushEyeProtectionRemindResult(
    val eyeProtectionRemindStatus: Int,
    val eyeProtectionRemindTime: Int,
    val deviceId: Int
)
