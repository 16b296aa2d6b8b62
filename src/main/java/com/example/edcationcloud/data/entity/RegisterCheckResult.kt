/*
 * Immutable value holding a single host name string, compared by value.
 */
package com.example.edcationcloud.data.entity

data class RegisterCheckResult(val hostName: String)
