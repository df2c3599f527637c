package com.tencent.turingfd.sdk.ams.ad;

public class Cantaloupe {

    /**
     * Calls a public method by reflection; null arrays mean no parameters. Returns null where the
     * call cannot be made.
     */
    public static Object invokeMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object receiver, Object[] args) {
        try {
            return cls.getMethod(name, parameterTypes == null ? new Class<?>[0] : parameterTypes)
                .invoke(receiver, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
