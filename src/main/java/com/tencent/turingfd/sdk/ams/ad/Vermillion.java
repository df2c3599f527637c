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
        Papaya papaya = this.session;
        // The session must be a TouchSinkImpl, or this cast throws on every touch.
        TouchSinkHolder.TouchSinkImpl touchSinkImpl = (TouchSinkHolder.TouchSinkImpl) papaya;
        if (touchSinkImpl.stopped.get()) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Reuse a pooled record when available, otherwise allocate a new one
        UrsaMinor obtain;
        synchronized (UrsaMinor.poolLock) {
            obtain = UrsaMinor.pool;
            if (obtain == null) {
                obtain = new UrsaMinor();
            } else {
                UrsaMinor.pool = obtain.next;
                UrsaMinor.poolSize--;
                // Detach the record so it does not keep the rest of the pool reachable.
                obtain.next = null;
            }
        }
        obtain.tag = this.sourceTag;
        obtain.action = motionEvent.getAction();
        obtain.deviceId = motionEvent.getDeviceId();
        obtain.toolType = motionEvent.getToolType(0);
        obtain.pressure = motionEvent.getPressure();
        obtain.size = motionEvent.getSize();
        obtain.timestamp = System.currentTimeMillis();
        // A pooled record may still hold the previous event's id, so reset it.
        obtain.eventId = 0;
        // MotionEvent.getId exists only from API 30; a non-Integer result leaves the id at 0.
        if (Build.VERSION.SDK_INT >= 30) {
            Object result = Cantaloupe.invokeMethod(motionEvent.getClass(), "getId", null, motionEvent, null);
            if (result instanceof Integer) {
                obtain.eventId = ((Integer) result).intValue();
            }
        }
        // Fill every field before sending, because the handler reads the record afterwards.
        touchSinkImpl.handler.obtainMessage(2, obtain).sendToTarget();
        // Events from an unknown tool type are consumed when interception is enabled
        return (!Bootes.interceptUnknownTool.get() || obtain.toolType != 0) ? super.dispatchTouchEvent(motionEvent) : true;
    }
}
