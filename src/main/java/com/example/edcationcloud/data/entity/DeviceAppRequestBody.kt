package com.example.edcationcloud.data.entity

/**
 * 设备列表请求数据类
 * @property id Int 设备id
 * @property type Int 设备类型
 * @constructor
 */
data class DeviceAppRequestBody (
    val id:Int,
    val type:Int
)
