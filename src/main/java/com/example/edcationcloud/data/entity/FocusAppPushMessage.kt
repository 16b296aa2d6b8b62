package com.example.edcationcloud.data.entity

//专注APP推送消息
data class FocusAppPushMessage(
    val id: Int,
    val type: Int
)
