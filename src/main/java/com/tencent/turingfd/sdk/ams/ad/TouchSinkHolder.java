package com.tencent.turingfd.sdk.ams.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import java.util.concurrent.atomic.AtomicBoolean;

public class TouchSinkHolder {

    private static final String TAG = "TouchSink";
    private static final int MAX_POOL_SIZE = 10;

    /**
     * Starts a session for the window and wraps its callback in a Vermillion that records each touch.
     */
    public static void install(Window window, String tag) {
        window.setCallback(new Vermillion(window.getCallback(), tag, new TouchSinkImpl()));
    }

    public static class TouchSinkImpl implements Papaya {

        public final AtomicBoolean stopped = new AtomicBoolean(false);
        public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

        private boolean handleMessage(Message message) {
            if (message.what != 2) {
                return false;
            }
            UrsaMinor record = (UrsaMinor) message.obj;
            Log.d(TAG, "touch tag=" + record.tag + ", action=" + record.action + ", deviceId=" + record.deviceId
                + ", toolType=" + record.toolType + ", pressure=" + record.pressure + ", size=" + record.size
                + ", time=" + record.timestamp + ", eventId=" + record.eventId);
            synchronized (UrsaMinor.poolLock) {
                if (UrsaMinor.poolSize < MAX_POOL_SIZE) {
                    record.next = UrsaMinor.pool;
                    UrsaMinor.pool = record;
                    UrsaMinor.poolSize++;
                }
            }
            return true;
        }
    }
}
