/*
 * Per-package map from string keys to lists of time spans, and the map itself may be null.
 */
package com.example.edcationcloud.data.entity

import java.util.HashMap

data class AppTimeManageData(
    val pkg: String,
    val data: HashMap<String, List<TimeStartAndEnd>>?
)
