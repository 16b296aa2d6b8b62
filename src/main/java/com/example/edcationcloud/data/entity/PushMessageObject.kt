/*
 * Immutable value holding title, content, send time as Long, and integer type.
 */
package com.example.edcationcloud.data.entity

data class PushMessageObject (
    val title: String,
    val content: String,
    val sendTime: Long,
    val type: Int
)
