/*
 * Wraps a list of installed tablet apps in one object.
 */
package com.example.edcationcloud.data.entity

data class InstalledDeviceAppData( val tabletAppList: List<InstalledDeviceApp>)
