package com.example.edcationcloud.data.entity

/**
 * 已安装的应用
 *
 * @property pkg String 包名
 * @property isSystem Boolean 是否是系统应用
 * @property netState Int 上网权限
 * @property appState Int 禁用状态
 * @property availableTimes HashMap<String, List<TimeStartAndEnd>>? 使用时间限制
 * @property isSilentUninstall Boolean 是否支持静默卸载
 * @property isFromParent Boolean 该标记用于标记应用的出处：主要用于区别数据源来自父设备还是子设备 (true标记为父设备)
 * @constructor
 */
data class DeviceApp(
    val pkg: String,
    val isSystem: Boolean,
    val netState:Int,
    val appState:Int,
    val availableTimes:HashMap<String, List<TimeStartAndEnd>>?,
    val isSilentUninstall:Boolean = false,
    val isFromParent:Boolean = false
)
