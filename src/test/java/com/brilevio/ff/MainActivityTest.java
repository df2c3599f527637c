package com.brilevio.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Starts the app and agrees on the consent dialog, as a first-time player does. */
    public static MainActivity startAndAgree() {
        MainActivity activity = start().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView gameView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static void assertConsentDialogShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策与用户协议", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void firstStartShowsConsentDialogOverBridgedWebView() {
        MainActivity activity = start().get();
        WebView webView = gameView(activity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") instanceof WebAppInterface);
        assertNull(shadowOf(webView).getLastLoadedUrl());

        assertConsentDialogShown();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(activity.getString(R.string.app_name)));
        assertEquals("同意并开始使用", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("查看隐私政策", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void agreeSavesConsentAndLoadsGame() {
        MainActivity activity = startAndAgree();
        assertTrue(new PrivacyManager(activity).isPrivacyAgreed());
        assertEquals(MainActivity.GAME_URL, shadowOf(gameView(activity)).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void disagreeClosesApp() {
        MainActivity activity = start().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(new PrivacyManager(activity).isPrivacyAgreed());
    }

    @Test
    public void savedConsentSkipsDialogUntilResetOrNewVersion() {
        Context context = RuntimeEnvironment.getApplication();
        PrivacyManager privacyManager = new PrivacyManager(context);
        privacyManager.setPrivacyAgreed();
        MainActivity activity = start().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.GAME_URL, shadowOf(gameView(activity)).getLastLoadedUrl());

        privacyManager.resetPrivacyStatus();
        start();
        assertConsentDialogShown();

        ShadowAlertDialog.reset();
        context.getSharedPreferences("PrivacyPrefs", Context.MODE_PRIVATE).edit()
            .putBoolean("privacy_agreed", true).putString("privacy_version", "0.9").commit();
        start();
        assertConsentDialogShown();
    }

    @Test
    public void policyViewLoadsPolicyAndCloseReturnsToConsent() {
        MainActivity activity = start().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);

        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策", shadowOf(policy).getTitle().toString());
        WebView policyView = (WebView) shadowOf(policy).getView();
        assertEquals("https://www.privacy-host.example/Statement/Privacy.html", shadowOf(policyView).getLastLoadedUrl());
        // Back does not close the policy view, so the way back to the consent dialog stays.
        policy.onBackPressed();
        assertTrue(policy.isShowing());

        click(policy, DialogInterface.BUTTON_POSITIVE);
        assertConsentDialogShown();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.GAME_URL, shadowOf(gameView(activity)).getLastLoadedUrl());
    }

    @Test
    public void overlayOpensOverGameAndCloses() {
        MainActivity activity = startAndAgree();
        WebAppInterface bridge = (WebAppInterface) shadowOf(gameView(activity)).getJavascriptInterface("Android");
        ViewGroup container = activity.findViewById(R.id.container);

        bridge.openOverlay("https://www.game-host.example/shop.html");
        bridge.openOverlay("https://www.game-host.example/pay.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, container.getChildCount());
        WebView overlay = (WebView) container.getChildAt(1);
        assertEquals("https://www.game-host.example/pay.html", shadowOf(overlay).getLastLoadedUrl());
        assertTrue(shadowOf(overlay).getJavascriptInterface("Android") instanceof WebAppInterface);

        bridge.closeOverlay();
        bridge.closeOverlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(gameView(activity), container.getChildAt(0));
    }

    @Test
    public void paymentLinkOpensPaymentAppAndKeepsAppAlive() {
        ActivityController<MainActivity> controller = start();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        WebView webView = gameView(controller.get());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.game-host.example/next.html"));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?id=1"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("alipays://platformapi/startapp?id=1", view.getDataString());

        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(PaymentKeepAliveService.class.getName(), serviceIntent.getComponent().getClassName());
        PaymentKeepAliveService service = Robolectric.buildService(PaymentKeepAliveService.class, serviceIntent)
            .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("支付进行中", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PaymentKeepAliveService.CHANNEL_ID, notification.getChannelId());
        assertEquals(R.drawable.icon1_20260610, notification.getSmallIcon().getResId());
        // A payment that outlasts the shortService time limit ends the service.
        service.onTimeout(1);
        assertTrue(shadowOf(service).isStoppedBySelf());

        shadowOf(app).clearStartedServices();
        controller.pause().resume();
        assertEquals(PaymentKeepAliveService.class.getName(),
            shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With no app to take the link the player stays on the page and no service starts.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
