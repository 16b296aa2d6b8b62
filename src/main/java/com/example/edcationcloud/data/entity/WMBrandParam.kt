package com.example.edcationcloud.data.entity

// 获取品牌时用到的参数
data class WMBrandParam(val brandId: Int, val modelId: Int)
