/*
 * Pairs an integer type, defaulting to 1000, and an optional tip with a reassignable, nullable
 * PathNode array.
 */
package com.example.edcationcloud.data.entity

data class AccessibilityNode(val type: Int = 1000, val tip: String?, var path: Array<PathNode>?)
