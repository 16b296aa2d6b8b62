/*
 * Holds a latitude and longitude pair as Double values.
 */
package com.example.edcationcloud.data.entity

data class LocationInfo(val latitude: Double, val longitude: Double)
