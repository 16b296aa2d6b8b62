/*
 * Pairs device brand and model with a push registration ID; pushType defaults to 1.
 */
package com.example.edcationcloud.data.entity

data class WMBindJpushIdParam(
    val brandName: String?,
    val modelId: Int?,
    var registrationId: String?,
    var pushType: Int = 1
)
