package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for Tencent's GDT action SDK's GDTAction: logs the action and sends nothing.
 */
public class GDTAction {

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.i("GDTAction", "logAction " + actionType + " " + actionParam);
    }
}
