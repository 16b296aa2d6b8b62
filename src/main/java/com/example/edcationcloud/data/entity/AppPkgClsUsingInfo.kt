/*
 * Mutable record pairing a package and optional class with start, end, duration and a type code.
 */
package com.example.edcationcloud.data.entity

data class AppPkgClsUsingInfo(
    var appname: String?,
    var pkg: String,
    var cls: String?,
    var startTime: Long,
    var endTime: Long,
    var durationTime: Long,
    var type: Int
)
