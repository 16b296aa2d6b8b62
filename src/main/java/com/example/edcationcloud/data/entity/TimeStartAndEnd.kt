/*
 * Holds a start time and an end time, both kept as strings.
 */
package com.example.edcationcloud.data.entity

data class TimeStartAndEnd(
    val startTime: String,
    val endTime: String)
