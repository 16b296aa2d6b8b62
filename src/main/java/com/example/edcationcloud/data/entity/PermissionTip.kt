/*
 * Mutable pair of an optional tip message and an integer list.
 */
package com.example.edcationcloud.data.entity

data class PermissionTip(var tipMsg: String?, var tipImgs: ArrayList<Int>)
