/*
 * Holds a device's brand name and model name, together with an rsId.
 */
package com.example.edcationcloud.data.entity

data class RequestDeviceAndModelInfo(
    val brandName: String,
    val modelName: String,
    val rsId: Int
)
