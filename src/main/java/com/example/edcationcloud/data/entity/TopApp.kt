package com.example.edcationcloud.data.entity

/**
 * 数据类 - 保存不同类型的栈顶包名
 */

data class TopApp(
    var pkg: String,
    var focusPkg: String,
    var schoolPkg: String,
    var localPkg: String
)
