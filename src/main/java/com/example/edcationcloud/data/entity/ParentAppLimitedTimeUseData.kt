/*
 * Wraps a nullable list of package names, read from the JSON key packageNameList.
 */
package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName

data class ParentAppLimitedTimeUseData(@SerializedName("packageNameList") val pkgList:List<String>?)
