/*
 * Describes a student with school, class, device and parent details; only simBindPhone may be
 * null.
 */
package com.example.edcationcloud.data.entity

data class UserInfo(
    val gender: String,
    val realName: String,
    val schoolName: String,
    val studentCode: String,
    val className: String,
    val deviceId: String,
    val simBindPhone: String?,
    val parentId: String,
    val parentName: String,
    val parentPhone: String
)
