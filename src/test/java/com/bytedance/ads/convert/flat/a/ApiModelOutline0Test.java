package com.bytedance.ads.convert.flat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.webkit.TracingConfig;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutline0Test {

    @Test
    public void helpersMakeTheirFrameworkCalls() {
        AppBarLayout appBar = new AppBarLayout(RuntimeEnvironment.getApplication());
        assertNull(h$$ExternalSyntheticApiModelOutline0.m(appBar));
        ColorDrawable foreground = new ColorDrawable(0xff336699);
        appBar.setForeground(foreground);
        assertSame(foreground, h$$ExternalSyntheticApiModelOutline0.m(appBar));
        h$$ExternalSyntheticApiModelOutline0.m(appBar, true);
        assertTrue(appBar.isKeyboardNavigationCluster());

        // Robolectric's render node keeps no shadow colours, so the bar records the calls it gets.
        List<String> calls = new ArrayList<>();
        BottomAppBar bottomBar = new BottomAppBar(RuntimeEnvironment.getApplication()) {
            @Override
            public void setOutlineAmbientShadowColor(int color) {
                calls.add("ambient " + Integer.toHexString(color));
            }

            @Override
            public void setOutlineSpotShadowColor(int color) {
                calls.add("spot " + Integer.toHexString(color));
            }
        };
        h$$ExternalSyntheticApiModelOutline0.m(bottomBar, 0xff112233);
        h$$ExternalSyntheticApiModelOutline0.m$1(bottomBar, 0xff445566);
        assertEquals(Arrays.asList("ambient ff112233", "spot ff445566"), calls);

        assertNotNull(h$$ExternalSyntheticApiModelOutline0.m());
        assertNotNull(h$$ExternalSyntheticApiModelOutline0.m_2());
        TracingConfig.Builder builder = h$$ExternalSyntheticApiModelOutline0.m_3();
        assertEquals(TracingConfig.RECORD_CONTINUOUSLY, builder.build().getTracingMode());
        h$$ExternalSyntheticApiModelOutline0.m_4();
    }
}
