/*
 * Immutable holder pairing tip text and help URL with a click listener.
 */
package com.example.edcationcloud.data.entity

import android.view.View

data class PoTipEntity(val tip: String, val helpUrl: String, val listener: View.OnClickListener)
