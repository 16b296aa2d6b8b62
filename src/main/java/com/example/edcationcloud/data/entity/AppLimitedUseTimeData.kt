package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 应用限定使用时长
 */
data class AppLimitedUseTimeData(
    @SerializedName("1")
    val monday : Double?,
    @SerializedName("2")
    val tuesday : Double?,
    @SerializedName("3")
    val wednesday : Double?,
    @SerializedName("4")
    val thursday : Double?,
    @SerializedName("5")
    val friday : Double?,
    @SerializedName("6")
    val saturday : Double?,
    @SerializedName("7")
    val sunday : Double?
)
