/*
 * Immutable log entry carrying name, package, start time, appTimes and a type code.
 */
package com.example.edcationcloud.data.entity

data class AppUseLog(
    val appName: String,
    val appTimes: Long,
    val packageName: String,
    val startTime: Long,
    val type: Int
)
