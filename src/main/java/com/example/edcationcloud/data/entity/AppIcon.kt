/*
 * Mutable icon record in which only packageName and appName are non-nullable.
 */
package com.example.edcationcloud.data.entity

data class AppIcon (var id:Int?,var packageName:String,var appName:String,var versionName:String?,var iconUrl:String?,var mark:String?)
