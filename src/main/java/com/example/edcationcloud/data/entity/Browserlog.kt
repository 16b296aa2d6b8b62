package com.example.edcationcloud.data.entity

/**
 * 浏览器日志
 * @property title String
 * @property url String
 * @property visitTime Long
 * @property baseObjId Long
 * @constructor
 */
data class Browserlog(
    val title: String,
    val url: String,
    val visitTime: Long,
    val baseObjId: Long
)
