package com.example.edcationcloud.data.entity

import app.core.ExtraDataItem

/**
 * 权限意图数据类
 * @param type 权限类型
 * @param name 意图名称
 * @param tip 权限说明内容
 * @param action Action参数
 * @param data Data参数
 * @param component Component参数
 * @param isNeed 是否需要该权限，默认为true
 */
data class PermissionIntentData(
    val type: Int,
    val name: String,
    val tip: String?,
    val action: String?,
    val data: String?,
    val component: String?,
    val isNeed: Boolean = true,
    var isGranted: Boolean = false,
    val isMDM: Boolean = false,
    var status: Int? = 0,
    var extraData: List<ExtraDataItem>? = null,
)
