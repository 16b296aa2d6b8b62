/*
 * Immutable icon payload: iconUrl is required here, while versionName may be null.
 */
package com.example.edcationcloud.data.entity

data class AppIconAddDto(val packageName: String,val appName: String, val versionName: String?,val iconUrl : String)
