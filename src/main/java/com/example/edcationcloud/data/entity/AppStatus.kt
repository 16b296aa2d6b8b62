/*
 * Per-package status with display name and version, whose two integer flags both default to zero.
 */
package com.example.edcationcloud.data.entity

data class AppStatus(
    val packageName: String,
    var isDisabled: Int = 0,
    //0表示不禁用，1表示禁用
    var name: String,
    var version: Long,
    var isSystemApp: Int = 0,//0非系统应用，1系统应用
)
