package com.example.edcationcloud.data.entity

/**日志*/
data class HatLog(
    val deviceId: Int,
    val deviceLogs: List<HatLogItem>)
