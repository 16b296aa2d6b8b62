/*
 * Immutable value holder for one node of a path; every field has a default, so callers set only
 * the fields they need and use copy() for variants.
 */
package com.example.edcationcloud.data.entity

import app.core.ExtraDataItem

/**
 * All nullable fields default to null, while index defaults to -1 and dealTime to 1000.
 */
data class PathNode(
    val pkg: String? = null,
    val name: String? = null,
    val id: String? = null,
    val type: Int = 0,
    val jumpUrl: String? = null,
    val data: String? = null,
    val extraData: List<ExtraDataItem>? = null,
    val status: Boolean = true,
    val isNeedSlide: Boolean = false,
    val parentIndex: Int = 0,
    val dealTime: Long = 1000L,

    val scrollArrow: Int = 0,
    val scrollId: String? = null,

    val isIgnoring: Boolean = false,
    val index: Int = -1,
    val notIds: List<String>? = null,
    val notNames: List<String>? = null
)
