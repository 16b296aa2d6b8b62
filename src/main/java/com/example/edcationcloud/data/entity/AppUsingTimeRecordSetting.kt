/*
 * Immutable pair of a day-of-week value and the maximum usage time allowed for that day.
 */
package com.example.edcationcloud.data.entity

data class AppUsingTimeRecordSetting(
    val dayOfWeek: Int,
    val maxLimitTime: Long
)
