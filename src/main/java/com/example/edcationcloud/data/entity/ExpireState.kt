package com.example.edcationcloud.data.entity

/**
 * 授权过期或不合法状态
 */
data class ExpireState(
    val msg: String
)
