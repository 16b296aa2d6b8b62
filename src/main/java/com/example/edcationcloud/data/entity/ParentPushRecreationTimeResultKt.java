/*
 * Status code 1 marks pushed recreation time as open.
 */
package com.example.edcationcloud.data.entity;

public final class ParentPushRecreationTimeResultKt {
    public static final int RECREATION_TIME_STATUS_OPEN = 1;
}
