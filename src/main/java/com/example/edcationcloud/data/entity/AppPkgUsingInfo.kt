/*
 * Mutable per-package record of start, end, duration, a type code and an outside state.
 */
package com.example.edcationcloud.data.entity

data class AppPkgUsingInfo(
    var appname: String?,
    var pkg: String,
    var startTime: Long,
    var endTime: Long,
    var durationTime: Long,
    var type: Int,
    var outsideState: Int
)
