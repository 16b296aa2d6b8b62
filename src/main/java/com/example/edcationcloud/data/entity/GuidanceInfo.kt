package com.example.edcationcloud.data.entity

/**
 * 注意事项类
 */
data class GuidanceInfo(
    val type: Int,
    val content: String
)
