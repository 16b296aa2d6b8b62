package com.example.edcationcloud.data.entity

/**
 * 设备应用信息
 * @property appType Int 应用类型 1 全部应用 0 设备生成应用
 * @property appName String 名称
 * @property packageName String 包名
 * @constructor
 */
data class DeviceAppInfo (
    val appType:Int,    //应用类型  1 全部应用 0 设备生成
    val appName:String,
    val packageName:String
)
