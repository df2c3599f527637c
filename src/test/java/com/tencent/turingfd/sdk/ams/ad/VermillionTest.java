package com.tencent.turingfd.sdk.ams.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brilevio.ff.MainActivity;
import com.brilevio.ff.MainActivityTest;
import com.brilevio.ff.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VermillionTest {

    private MainActivity activity;
    private final List<MotionEvent> reachedApp = new ArrayList<>();

    @Before
    public void startGame() {
        activity = MainActivityTest.startAndAgree();
        View container = activity.findViewById(R.id.container);
        container.setOnTouchListener((view, event) -> reachedApp.add(event));
        ShadowLog.clear();
    }

    @After
    public void interceptOff() {
        Bootes.interceptUnknownTool.set(false);
    }

    private boolean touch(int toolType) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = toolType;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 10;
        coords.y = 20;
        coords.pressure = 0.5f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1,
            new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
            0, 0, 1, 1, 3, 0, 0, 0);
        boolean handled = activity.getWindow().getDecorView().dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static List<ShadowLog.LogItem> recorded() {
        return ShadowLog.getLogsForTag("TouchSink");
    }

    @Test
    public void touchIsRecordedAndReachesApp() {
        assertTrue(touch(MotionEvent.TOOL_TYPE_FINGER));
        assertEquals(1, reachedApp.size());
        assertEquals(1, recorded().size());
        assertTrue(recorded().get(0).msg.startsWith("touch tag=MainActivity, action=0, deviceId=3, toolType=1, pressure=0.5"));
        UrsaMinor record = UrsaMinor.pool;
        assertEquals("MainActivity", record.tag);

        // The next touch reuses the pooled record.
        int pooled = UrsaMinor.poolSize;
        touch(MotionEvent.TOOL_TYPE_STYLUS);
        assertSame(record, UrsaMinor.pool);
        assertEquals(pooled, UrsaMinor.poolSize);
        assertEquals(MotionEvent.TOOL_TYPE_STYLUS, record.toolType);
    }

    @Test
    public void stoppedSessionRecordsNothing() {
        Vermillion vermillion = (Vermillion) activity.getWindow().getCallback();
        ((TouchSinkHolder.TouchSinkImpl) vermillion.session).stopped.set(true);
        touch(MotionEvent.TOOL_TYPE_FINGER);
        assertEquals(1, reachedApp.size());
        assertTrue(recorded().isEmpty());
    }

    @Test
    public void unknownToolIsConsumedWhenIntercepting() {
        Bootes.interceptUnknownTool.set(true);
        assertTrue(touch(MotionEvent.TOOL_TYPE_UNKNOWN));
        assertTrue(reachedApp.isEmpty());
        touch(MotionEvent.TOOL_TYPE_FINGER);
        assertEquals(1, reachedApp.size());
        assertEquals(2, recorded().size());
        assertTrue(recorded().get(0).msg.contains("toolType=0"));
    }
}
