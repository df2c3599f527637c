/*
 * Each method here only writes its arguments to the Android log, whereas the real Ocean Engine SDK
 * reports the conversion event to the ad platform.
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

/**
 * Stand-in for the Ocean Engine conversion SDK's ConvertReportHelper: logs what it is handed and
 * sends nothing.
 */
public class ConvertReportHelper {

    private static final String TAG = "ConvertReportHelper";

    public static void onEventRegister(String channel, boolean isRealName) {
        Log.i(TAG, "onEventRegister channel=" + channel + ", isRealName=" + isRealName);
    }

    public static void onEventPurchase(String contentType, String contentId, String amount, int quantity,
                                       String currency, String orderId, boolean success, int state,
                                       String openId) {
        Log.i(TAG, "onEventPurchase contentType=" + contentType + ", contentId=" + contentId
            + ", amount=" + amount + ", quantity=" + quantity + ", currency=" + currency
            + ", orderId=" + orderId + ", success=" + success + ", state=" + state + ", openId=" + openId);
    }
}
