package com.example.edcationcloud.data.entity

// 下载状态
data class DownloadViewState(
    val text: String,
    val textColor: Int,
    val borderColor: Int,
    val backgroundColor: Int,
    val progressColor: Int,
    var progress: Int = 0
)
