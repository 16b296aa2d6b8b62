/*
 * Immutable lookup key of a package name plus an optional version name.
 */
package com.example.edcationcloud.data.entity

data class AppIconQueryDto (val packageName : String, val versionName : String?)
