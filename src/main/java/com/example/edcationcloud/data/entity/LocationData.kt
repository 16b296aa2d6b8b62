/*
 * Holds latitude and longitude as strings, with a nullable type that defaults to 1.
 */
package com.example.edcationcloud.data.entity

data class LocationData(
    val lat: String,
    val lng: String,
    val type: Int? = 1
)
