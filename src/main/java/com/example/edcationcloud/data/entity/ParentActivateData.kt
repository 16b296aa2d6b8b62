/*
 * Carries an activation code and device identifiers, all mutable and nullable except rsId.
 */
package com.example.edcationcloud.data.entity

data class ParentActivateData(
    var code: String?,
    var imeiNumber: String?,
    var mac: String?,
    var snNumber: String?,
    val rsId: Int,
    var schoolId: Int?,
    var classId: Int?
)
