package com.example.edcationcloud.data.entity

/**
 * 接口返回公用数据类
 * @property code Int code状态码(1：成功访问到接口，2：包含错误)
 * @property data T 具体数据类
 * @constructor
 */
data class CallBackData<T> (
    var code: Int,
    var data: T,
)
