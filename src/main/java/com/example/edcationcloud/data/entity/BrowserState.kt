package com.example.edcationcloud.data.entity

/**
 * 浏览器开关状态(是否被家长接管)
 *
 * @property isParentTakeover Boolean
 * @property isDisable Boolean
 * @constructor
 */
data class BrowserState(
    val isParentTakeover: Boolean = true,
    val isDisable: Boolean
)
