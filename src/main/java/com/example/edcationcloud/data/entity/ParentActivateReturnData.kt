/*
 * Holds a status plus optional class and school ids, both defaulting to null.
 */
package com.example.edcationcloud.data.entity

data class ParentActivateReturnData(
    var classId: Int?=null,
    var schoolId: Int?=null,
    var status: Int
)
