package com.example.edcationcloud.data.entity

/**
 * 注意事项类
 */
data class GuidanceInfoEntity(
    var _id: Long?,
    var type: Int,
    var content: String
)
