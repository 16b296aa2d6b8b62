/*
 * Groups a list of app usage logs with the id of the device they belong to.
 */
package com.example.edcationcloud.data.entity

data class RequestAppUseLogs(
    val deviceId:Int,
    val appLogs: List<AppUseLog>,
)
