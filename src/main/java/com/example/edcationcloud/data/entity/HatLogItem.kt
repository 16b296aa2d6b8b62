/*
 * One log entry, in which only environment is optional and defaults to null.
 */
package com.example.edcationcloud.data.entity

data class HatLogItem(val environment: String? = null, val event: String, val happenDate: String, val parameter: String)
