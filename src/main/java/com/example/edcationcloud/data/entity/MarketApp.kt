/*
 * Describes an installable app with fixed package metadata and mutable fields that track its
 * cached icon and download progress.
 */
package com.example.edcationcloud.data.entity

import android.graphics.drawable.Drawable

data class MarketApp(
    val name: String,
    val pkg: String,
    val verCode: String,
    val verName: String,
    val fileSize: Long,
    val filePath: String,
    val iconPath: String? = null,
    val md5Code: String? = null,    // `md5Code`（可空）
    var icon: Drawable? = null,        // 本地缓存的 Drawable（初始 null）
    var downloadState: Int = 0,
    var progress: Int = 0,             // 下载进度
    var currentSize: Long = 0          // 当前下载大小

)
