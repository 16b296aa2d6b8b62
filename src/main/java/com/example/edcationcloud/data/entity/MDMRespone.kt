/*
 * Describes a downloadable app package by its URL, with defaults for every field except apkUrl.
 */
package com.example.edcationcloud.data.entity

data class MDMRespone(
    val apkUrl: String?,
    val id:Int? = 0,
    val name: String?="MDM插件",
    val packageName: String? = "com.hzsoft.mdm",
    val templateId:Int?=0,
    val version: String? = "1" ,// 应用版本号
    val versionName: String?="1.0.0"
)
