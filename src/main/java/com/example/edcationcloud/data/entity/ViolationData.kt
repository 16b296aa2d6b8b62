/*
 * Describes one violation record; name and wDesc may be null.
 */
package com.example.edcationcloud.data.entity

data class ViolationData(
    val id: Long,
    val name: String?,
    val type: Int,
    val violationId: String,
    val wDesc: String?
)
