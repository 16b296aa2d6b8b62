/*
 * Immutable value of integer source and type plus string content.
 */
package com.example.edcationcloud.data.entity

data class PushMessage(
    val source: Int,
    val type: Int,
    val content: String
)
