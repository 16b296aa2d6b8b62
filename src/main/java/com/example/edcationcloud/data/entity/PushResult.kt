/*
 * Immutable source, type and content with a timestamp that may be null.
 */
package com.example.edcationcloud.data.entity

data class PushResult(val source: Int, val type: Int, val content: String, val timestamp: Long?)
