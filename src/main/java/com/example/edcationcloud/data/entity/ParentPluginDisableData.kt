/*
 * Holds className, packageName and id, plus a mutable type that defaults to null.
 */
package com.example.edcationcloud.data.entity

data class ParentPluginDisableData (
    val className: String,
    val id: Int,
    val packageName: String,
    var type: Int? = null,
)
