/*
 * Mutable record tying a package to its file path, integer version code and md5Code string.
 */
package com.example.edcationcloud.data.entity

data class AppInfo (var packageName:String,var filePath:String,var versionCode:Int, var md5Code:String)
