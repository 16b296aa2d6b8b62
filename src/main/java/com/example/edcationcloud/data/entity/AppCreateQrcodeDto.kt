/*
 * Immutable pairing of a device id string with an image code string.
 */
package com.example.edcationcloud.data.entity

data class AppCreateQrcodeDto(val deviceId: String, val imgCode: String)
