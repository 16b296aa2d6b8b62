package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 应用限时信息 DO
 */

data class SchoolAppLimitedUseTimeInfo(
    val appId: Int,
    @field:SerializedName("appPkname") val pkg: String,
    @field:SerializedName("durationManage") val state: Int,
    @field:SerializedName("durationManageData") val data: AppLimitedUseTimeData,
)
