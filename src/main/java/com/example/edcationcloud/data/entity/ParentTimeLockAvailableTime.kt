/*
 * Allowed time-lock ranges, kept as TimeStartAndEnd lists grouped under string keys.
 */
package com.example.edcationcloud.data.entity

import java.util.HashMap

data class ParentTimeLockAvailableTime(
    val times: HashMap<String, MutableList<TimeStartAndEnd>>
)
