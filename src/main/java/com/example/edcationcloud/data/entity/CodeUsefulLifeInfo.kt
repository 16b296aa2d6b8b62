package com.example.edcationcloud.data.entity

/**
 * 防伪码 读取使用寿命 数据类
 * @property serviceLife 寿命总时长 单位：天
 * @property startUseDate 使用起始时间 yyyy-MM-dd格式
 * @property validStatus 防伪码状态 1:有效 0:无效
 * @property lastRequestTime 上次请求读取使用寿命的时间
 * @constructor
 */
data class CodeUsefulLifeInfo(
    val serviceLife:Int,
    val startUseDate:String?,
    val validStatus:Int,
    var lastRequestTime:Long = 0
)
