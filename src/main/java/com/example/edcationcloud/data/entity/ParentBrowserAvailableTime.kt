/*
 * Maps string keys to lists of start and end time ranges; the map itself may be null.
 */
package com.example.edcationcloud.data.entity

import java.util.HashMap

data class ParentBrowserAvailableTime(
    val times: HashMap<String,List<TimeStartAndEnd>>?
)
