/*
 * Wraps a single image URL in its own object.
 */
package com.example.edcationcloud.data.entity

data class UploadImageBody(
    val imgUrl: String
)
