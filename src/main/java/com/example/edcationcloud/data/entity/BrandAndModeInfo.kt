package com.example.edcationcloud.data.entity

/**
 * 设备品牌及型号信息
 * @property brandId Int 品牌id
 * @property modelId Int 型号id
 * @property rsId Int 型号下的分辨率id
 * @constructor
 */
data class BrandAndModeInfo (
    val brandId:Int,
    val modelId:Int,
    val rsId:Int,
)
