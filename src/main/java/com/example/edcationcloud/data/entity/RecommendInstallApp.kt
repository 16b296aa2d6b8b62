/*
 * Immutable app entry of name, pkg, icon resource id and download URL; isParentApp defaults true.
 */
package com.example.edcationcloud.data.entity

data class RecommendInstallApp (
    val name: String,
    val pkg: String,
    val iconResId: Int,
    val downloadUrl: String,
    val isParentApp: Boolean = true

)
