package com.example.edcationcloud.data.entity

//专注APP实体
data class FocusApp(
    val id: Int,
    val name: String?,
    val iconUrl: String?,
    val packageName: String,
    val focusTimes: HashMap<String, List<TimeStartAndEnd>>?
)
