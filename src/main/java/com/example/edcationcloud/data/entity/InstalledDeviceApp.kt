package com.example.edcationcloud.data.entity

/**
 * 已安装应用实体
 */
data class InstalledDeviceApp(val name: String, val fileSize: Long, val iconPath: String, val packageName: String,
                               var type: Int, val version: String, val versionName: String,val availableStatus: Int=0,val entStatus: Int=0)
