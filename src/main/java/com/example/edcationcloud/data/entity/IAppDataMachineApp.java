/*
 * Lets an app entry report whether it matches the given package name.
 */
package com.example.edcationcloud.data.entity;

public interface IAppDataMachineApp {
    boolean isSamePackageName(String packageName);
}
