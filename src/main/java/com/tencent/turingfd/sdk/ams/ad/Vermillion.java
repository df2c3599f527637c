/*
 * Wraps a window callback so each touch event is copied into a pooled record and posted as message
 * 2 to the session's handler before normal dispatch continues. Once the session's stopped flag is
 * set, events pass straight through unrecorded.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.os.Build;
import android.view.MotionEvent;
import android.view.Window;

public class Vermillion extends WindowCallbackWrapper {

    public final Papaya session;
    public final String sourceTag;

    public Vermillion(Window.Callback callback, String sourceTag, Papaya session) {
        super(callback);
        this.sourceTag = sourceTag;
        this.session = session;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The cast assumes the session is a TouchSinkImpl; any other Papaya implementation throws
        // ClassCastException here.
        TouchSinkHolder.TouchSinkImpl touchSinkImpl = (TouchSinkHolder.TouchSinkImpl) this.session;
        if (touchSinkImpl.stopped.get()) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Reuse a pooled record when available, otherwise allocate a new one
        UrsaMinor record;
        // The pool head and size are shared, so both change under poolLock, and the taken record
        // is unlinked from the pool.
        synchronized (UrsaMinor.poolLock) {
            record = UrsaMinor.pool;
            if (record == null) {
                record = new UrsaMinor();
            } else {
                UrsaMinor.pool = record.next;
                UrsaMinor.poolSize--;
                record.next = null;
            }
        }
        record.tag = this.sourceTag;
        record.action = motionEvent.getAction();
        record.deviceId = motionEvent.getDeviceId();
        // Only the first pointer's tool type is read.
        record.toolType = motionEvent.getToolType(0);
        record.pressure = motionEvent.getPressure();
        record.size = motionEvent.getSize();
        record.timestamp = System.currentTimeMillis();
        record.eventId = 0;
        // On Android 11 and later the event id is read by reflection; if the call yields no
        // Integer it stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Object result = Cantaloupe.invokeMethod(motionEvent.getClass(), "getId", null, motionEvent, null);
            if (result instanceof Integer) {
                record.eventId = (Integer) result;
            }
        }
        touchSinkImpl.handler.obtainMessage(2, record).sendToTarget();
        // Events from an unknown tool type are consumed when interception is enabled
        return (!Bootes.interceptUnknownTool.get() || record.toolType != MotionEvent.TOOL_TYPE_UNKNOWN) ? super.dispatchTouchEvent(motionEvent) : true;
    }
}
