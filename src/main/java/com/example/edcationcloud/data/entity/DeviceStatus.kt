package com.example.edcationcloud.data.entity

import app.core.JsonUtil

/**
 * Every field starts at -1, so a value never filled in stays -1 and can be told apart from a real
 * 0 reading.
 */
data class DeviceStatus(
    //power 电量
    var power: Int = -1,
    //电池状态
    var batteryStatus: Int = -1,
    //省电模式
    var savePowerMode: Int = -1,
    //网络状态
    var networkState: Int = -1,
    //isUserUnLock 是否用户解锁
    var isUserUnLock: Int = -1,
    //isScreenOn 屏幕是否亮屏
    var isScreenOn: Int = -1,
    //wifi状态
    var wifiState: Int = -1,
    //位置信息状态
    var locationState: Int =-1,
    //定位状态
    var gpsState: Int = -1,
    //蓝牙状态
    var bluetoothState: Int = -1,
    //剩余存储空间
    var freeSpace: Long  = -1,
) {
    /**
     * Serializes through JsonUtil.toJson, so the JSON carries any -1 placeholders as they are.
     */
    fun toJSON(): String {
        return JsonUtil.toJson(this)
    }

}
