/*
 * Mutable data holder; pkg and unique are required, isEnable defaults true, type 1.
 */
package com.example.edcationcloud.data.entity

data class PkgClsState(
    var _id: Long?,
    var name: String?,
    var pkg: String,
    var cls: String?,
    var unique: String,
    var isEnable: Boolean = true,
    var type: Int = 1,
    var isPkgDisable: Boolean = false
)
