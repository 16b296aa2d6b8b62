/*
 * Server result codes: 0 is success, errors sit in the 9000000 range, and the token and
 * graduating-class cases are grouped from 9001100.
 */
package com.example.edcationcloud.data.entity;

public final class ResultKt {
    public static final int RESULT_CODE_DEVICE_GRADUATING_CLASS = 9001102;
    public static final int RESULT_CODE_ERROR = 9000000;
    public static final int RESULT_CODE_EXPIRED = 9000003;
    public static final int RESULT_CODE_ILLEGAL = 9000002;
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_TOKEN_EXPIRED = 9001101;
    public static final int RESULT_CODE_TOKEN_INVALID = 9001100;
}
