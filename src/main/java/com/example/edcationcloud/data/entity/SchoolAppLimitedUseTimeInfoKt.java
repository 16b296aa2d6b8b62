/*
 * Whether a school-recommended app's limited use time applies: 0 disabled, 1 enabled.
 */
package com.example.edcationcloud.data.entity;

public final class SchoolAppLimitedUseTimeInfoKt {
    public static final int SCHOOL_RECOMMEND_APP_LIMITED_USE_DISABLE = 0;
    public static final int SCHOOL_RECOMMEND_APP_LIMITED_USE_ENABLE = 1;
}
