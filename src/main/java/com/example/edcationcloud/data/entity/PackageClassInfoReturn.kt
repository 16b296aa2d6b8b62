/*
 * Holds an app's id, names and release status, plus a nullable AppClass list that can be replaced.
 */
package com.example.edcationcloud.data.entity

data class PackageClassInfoReturn(
    var appClassList: List<AppClass>?,
    val appName: String,
    val id: Long,
    val packageName: String,
    val releaseStatus: Int
)
