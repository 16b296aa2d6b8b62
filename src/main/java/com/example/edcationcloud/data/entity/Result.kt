/*
 * Wraps optional typed data with a status code and an optional message.
 */
package com.example.edcationcloud.data.entity

data class Result <T> (
    val code: Int,
    val msg: String?,
    var data: T?,
    var identificationType: Int = -1
    )
