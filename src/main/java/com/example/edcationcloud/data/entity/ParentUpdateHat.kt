/*
 * Mutable record describing an APK update: packageName, versionCode and versionName (both strings,
 * not numbers), apkUrl, updateContent, plus creator fields, timestamps and integer status flags.
 */
package com.example.edcationcloud.data.entity

data class ParentUpdateHat(
    var apkBuildDate: Long,
    var apkUrl: String,
    var createBy: String,
    var createDate: Long,
    var delFlag: Int,
    var id: Int,
    var packageName: String,
    var pushStatus: Int,
    var rsId: Int,
    var updateBy: Int,
    var updateContent: String,
    var updateDate: Long,
    var versionCode: String,
    var versionName: String,
    var source: Int,
    var timestamp: Int,
    var type: Int
)
