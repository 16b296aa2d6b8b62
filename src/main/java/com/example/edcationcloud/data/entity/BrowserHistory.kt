package com.example.edcationcloud.data.entity

/**
 * 推送上来的日志历史
 * @property browserLogs List<Browserlog>
 * @constructor
 */
data class BrowserHistory(
    val browserLogs:List<Browserlog>
)
