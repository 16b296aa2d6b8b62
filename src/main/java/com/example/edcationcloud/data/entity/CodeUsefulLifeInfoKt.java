/*
 * Validity codes for a code's useful life: 0 invalid, 1 valid.
 */
package com.example.edcationcloud.data.entity;

public final class CodeUsefulLifeInfoKt {
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_VALID = 1;
}
