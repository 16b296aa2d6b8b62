/*
 * Per-package usage tally whose two counters can change while the settings list and the warned-app
 * list stay fixed.
 */
package com.example.edcationcloud.data.entity

data class AppUsingTimeRecord(
    val pkg: String,
    var lastCountTime: Long,
    var usingTime: Long,
    val setting: List<AppUsingTimeRecordSetting>,
    val hasWarnWindowShowedAppList: List<String>,
)
