package com.brilevio.ff;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app from its launcher activity under Robolectric and prints what the screen shows:
 * `mvn -q test -Dtest=Launch`. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        MainActivity activity = MainActivityTest.start().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println(shadowOf(dialog).getMessage());
            for (int button : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                System.out.println("[" + dialog.getButton(button).getText() + "]");
            }
        } else {
            WebView webView = activity.findViewById(R.id.webview);
            System.out.println("Game page: " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
