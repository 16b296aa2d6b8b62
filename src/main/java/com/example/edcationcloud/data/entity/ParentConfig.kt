/*
 * Holds a device's configuration as integer status flags, a nullable exit password and time
 * settings; some JSON keys differ from the property names.
 */
package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

data class ParentConfig(
    val id: Int,
    val deviceId: Int,
    val lockStatus: Int,
    val locationStatus: Int,
    val screenStatus: Int,
    val scanStatus: Int,
    val exitPassword: String?,
    val exitControlStatus: Int,
    val browserAvailableStatus: Int,
    var appTreasuryAvailableStatus: String="1",
    @SerializedName("recreationTimeStatus")
    val appLimitedTimeUseStatus: Int,
    @SerializedName("recreationAvailableTime")
    val appLimitedTimeUseAvailableTime:Int,
    @SerializedName("eyeProtectionRemindStatus")
    val eyeProtectionRemindStatus:Int,
    @SerializedName("eyeProtectionRemindTime")
    val eyeProtectionRemindTime:Int,
    @SerializedName("floatingWindowStatus")
    val appLimitedTimeFloatingWindowStatus:Int
)
