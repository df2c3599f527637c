package com.tencent.turingfd.sdk.ams.ad;

import java.util.concurrent.atomic.AtomicBoolean;

public class Bootes {

    // When set, Vermillion consumes touches whose tool type is unknown.
    public static final AtomicBoolean interceptUnknownTool = new AtomicBoolean(false);
}
