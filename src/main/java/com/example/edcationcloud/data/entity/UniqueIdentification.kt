/*
 * Bundles a device's serial, IMEI and MAC; Gson maps serial and IMEI to snNumber and imeiNumber.
 */
package com.example.edcationcloud.data.entity

import com.google.gson.annotations.SerializedName
import app.core.AccessibilityHelper

/**
 * The serial defaults to the value that the AccessibilityHelper singleton returns when the object
 * is built.
 */
data class UniqueIdentification(
    @SerializedName("snNumber")
    val sn: String = AccessibilityHelper.getInstance().getSN(),
    @SerializedName("imeiNumber")
    var imei: String = "",
    var mac: String = ""
) {
    /**
     * Returns the serial alone and ignores IMEI and MAC.
     */
    fun getContent(): String {
        return sn
    }

    fun isEmpty(): Boolean {
        return sn.isEmpty() && imei.isEmpty() && mac.isEmpty()
    }

    /**
     * True if any one identifier is longer than 45 characters; exactly 45 still passes.
     */
    fun isLengthLongThan45(): Boolean {
        return sn.length > 45 ||
                imei.length > 45 ||
                mac.length > 45
    }

}
