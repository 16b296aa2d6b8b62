/*
 * Mutable holder of isRegistered, with optional reason and code that have defaults.
 */
package com.example.edcationcloud.data.entity

data class RegisterState(
    var isRegistered: Boolean,
    var reason: String = "",
    var code: Int = 0
)
