package com.example.edcationcloud.data.entity

/**
 * 权限结果数据类
 * @param type 权限类型
 * @param isGranted 是否已授权
 */
data class PermissionResult(
    val type: Int,
    val isGranted: Boolean
)
