package com.example.edcationcloud.data.entity

/**
 * 系统日志 DO
 */

data class SystemLogItem(
    var _id: Long?,
    var type: Int,
    var content: String,
    var param: String,
    var createTime: Long,
    var state: Int,
    var isOutside: Int = 0,
    var environment: String? = null
)
