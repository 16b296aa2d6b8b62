/*
 * Immutable package and version pair, where version is an Int rather than a Long.
 */
package com.example.edcationcloud.data.entity

data class AppStatusQueryDto(
    val pkg: String,
    val version: Int
)
