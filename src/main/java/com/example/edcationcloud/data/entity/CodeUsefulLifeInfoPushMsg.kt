package com.example.edcationcloud.data.entity

/**
 * 防伪码更新使用寿命 推送信息
 * @property serviceLife 寿命总时长 单位：天
 * @property startUseDate 使用起始时间
 * @constructor
 */
data class CodeUsefulLifeInfoPushMsg(
    val serviceLife:Int,
    val startUseDate:String?
)
