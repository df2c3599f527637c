/*
 * Each method here only writes its arguments to the Android log, whereas Tencent's real SDK
 * reports the user action to its ad platform.
 */
package com.qq.gdt.action;

import android.util.Log;

/**
 * Stand-in for Tencent's GDT action SDK's ActionUtils: logs what it is handed and sends nothing.
 */
public class ActionUtils {

    private static final String TAG = "ActionUtils";

    public static void onRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onRegister method=" + method + ", isSuccess=" + isSuccess);
    }

    public static void onLogin(String method, boolean isSuccess) {
        Log.i(TAG, "onLogin method=" + method + ", isSuccess=" + isSuccess);
    }

    public static void onCreateRole(String roleId) {
        Log.i(TAG, "onCreateRole roleId=" + roleId);
    }

    public static void onViewContent(String contentType, String contentName, String contentId) {
        Log.i(TAG, "onViewContent contentType=" + contentType + ", contentName=" + contentName
            + ", contentId=" + contentId);
    }

    public static void onUpdateLevel(int level) {
        Log.i(TAG, "onUpdateLevel level=" + level);
    }
}
