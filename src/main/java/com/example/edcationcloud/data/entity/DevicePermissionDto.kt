package com.example.edcationcloud.data.entity

/**
 * Only automaticStartStatus and closeSidebarStatus have defaults of 1; every other status must be
 * passed by the caller, so adding a field without a default breaks existing constructor calls.
 */
data class DevicePermissionDto(
    //启用无障碍服务
    var accessibleServiceStatus:Int,
    //激活设备管理器权限
    var activateDeviceManagerStatus:Int,
    //允许安装未知应用
    var allowInstallUnknownAppsStatus:Int,
    //应用信息使用权限是否打开
    var appDetailsAccessStatus:Int,
    //自启动权限是否打开 默认为1
    var automaticStartStatus:Int = 1,
    //后台运行权限
    var backgroundRunStatus:Int,
    //相机权限是否打开
    var cameraStatus: Int,
    //关闭侧边栏 默认为1
    var closeSidebarStatus:Int = 1,
    //全部文件读取及写入
    var fileReadWriteStatus:Int,
    //定位权限是否打开
    var locationStatus:Int,
    //手机管家权限
    var mdmStatus: Int,
    //电话权限是否打开
    var phoneStatus:Int,
    //设置置顶
    var topmostDisplayStatus:Int,
){
}
