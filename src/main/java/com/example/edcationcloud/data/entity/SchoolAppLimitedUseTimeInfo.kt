package com.example.edcationcloud.data.entity

import app.core.ip0

/**
 * 应用限时信息 DO
 */

data class SchoolAppLimitedUseTimeInfo(
    val appId: Int,
    @field:ip0("appPkname") val pkg: String,
    @field:ip0("durationManage") val state: Int,
    @field:ip0("durationManageData") val data: AppLimitedUseTimeData,
)
