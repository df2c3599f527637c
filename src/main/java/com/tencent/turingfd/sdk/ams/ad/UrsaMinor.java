package com.tencent.turingfd.sdk.ams.ad;

/**
 * One recorded touch. Records are pooled: a linked list headed by pool, guarded by poolLock.
 */
public class UrsaMinor {

    public static final Object poolLock = new Object();
    public static UrsaMinor pool;
    public static int poolSize;

    public UrsaMinor next;
    public String tag;
    public int action;
    public int deviceId;
    public int toolType;
    public float pressure;
    public float size;
    public long timestamp;
    public int eventId;
}
