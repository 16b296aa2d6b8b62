/*
 * Holds one key with an optional value, and an id that may be null and can be reassigned.
 */
package com.example.edcationcloud.data.entity

data class KeyValueEntity(
    var id:Long?,
    val key: String,
    val value: String?
)
