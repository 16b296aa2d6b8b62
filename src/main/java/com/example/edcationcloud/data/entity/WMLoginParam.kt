package com.example.edcationcloud.data.entity

// 登录时所要的参数。
data class WMLoginParam(val rsId: Int, val tag: String, val type: Int = 1)
