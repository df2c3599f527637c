package com.qq.gdt.action.i;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the GDT action SDK's internal log helper: writes the message and its arguments.
 */
public class o {

    public static void a(String message, Object... args) {
        Log.d("GDTActionLog", message + " " + Arrays.toString(args));
    }
}
