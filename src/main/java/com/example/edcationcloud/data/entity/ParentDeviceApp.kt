package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

/**
 * status is annotated with SerializedName naming availableStatus; availableTimes may be null.
 */
data class ParentDeviceApp (
    val id: Int,
    val deviceId:Int,
    val name: String,
    val packageName: String,
    val type: Int,
    @SerializedName("availableStatus")
    val status: Int,
    val availableTimes: HashMap<String, List<TimeStartAndEnd>>?,
    val entStatus: Int,
    val uninstallStatus: Int,
)
