package com.example.edcationcloud.data.entity

// 登录后返回的实体类

data class WMRegisterReturn(
    val parentVipExpiryDate: String?,
    val registeredStatus: Boolean
) {
}
