/*
 * Immutable request value with a required id and a deviceId that defaults to null.
 */
package com.example.edcationcloud.data.entity

data class ParentFocusAppRequestParam(
    val deviceId: Int? = null,
    val id: Int,
)
