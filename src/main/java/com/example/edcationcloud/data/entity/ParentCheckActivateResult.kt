/*
 * Carries activation and code-enable statuses with an optional code, school id and class id; only
 * identificationType can be reassigned.
 */
package com.example.edcationcloud.data.entity

data class ParentCheckActivateResult(
    val activateStatus: Int,
    val code: String?,
    val schoolId: Int?,
    val classId: Int?,
    val codeEnableStatus: Int,
    var identificationType:Int)
