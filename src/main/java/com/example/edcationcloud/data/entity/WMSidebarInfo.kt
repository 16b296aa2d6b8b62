/*
 * Holds a sidebar id with its name; either value may be null.
 */
package com.example.edcationcloud.data.entity

/**
 * Equality and hashing compare both fields.
 */
data class WMSidebarInfo(val sidebarId: String?, val sidebarName: String?)
