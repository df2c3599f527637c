package com.google.android.material.bottomappbar;

import android.content.Context;
import android.widget.Toolbar;

/**
 * Stand-in for Material Components' BottomAppBar, a Toolbar; only its framework view behaviour is
 * used here.
 */
public class BottomAppBar extends Toolbar {

    public BottomAppBar(Context context) {
        super(context);
    }
}
