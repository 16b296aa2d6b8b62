package com.example.edcationcloud.data.entity

/**
 * 应用分类
 */
data class AppClass(val className: String, val releaseStatus: Int, val wDesc: String)
