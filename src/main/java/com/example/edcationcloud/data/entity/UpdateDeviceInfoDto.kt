/*
 * Carries a device's software versions, hardware model, IP and storage and memory figures as one
 * record; only the three size fields are non-nullable.
 */
package com.example.edcationcloud.data.entity

data class UpdateDeviceInfoDto(
    val androidVersion: String?,
    val browserVersion: String?,
    val controlVersion: String?,
    val cpuModel: String?,
    val deviceIp: String?,
    val localStorageSize: Long,
    val localStorageUsedSize: Long,
    val memorySize: Long,
    val modelName: String?,
    val modelId: Int?,
    val osVersion: String?,
    val ctlVersionCode: String?,
    val ctlVersionName: String?
)
