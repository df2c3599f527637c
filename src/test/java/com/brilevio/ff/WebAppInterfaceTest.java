package com.brilevio.ff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

    private MainActivity activity;
    private WebAppInterface bridge;

    @Before
    public void startGame() {
        activity = MainActivityTest.startAndAgree();
        bridge = (WebAppInterface) shadowOf(MainActivityTest.gameView(activity)).getJavascriptInterface("Android");
        ShadowLog.clear();
    }

    private static List<String> logsOf(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void sendNotificationPostsIt() {
        bridge.sendNotification("活动开始", "限时活动已开启");
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("活动开始", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("限时活动已开启", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationHelper.CHANNEL_ID, notification.getChannelId());
        assertEquals(R.drawable.icon2_20260610, notification.getSmallIcon().getResId());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        JSONObject info = new JSONObject(bridge.getAppInfo());
        assertEquals("com.brilevio.ff", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        assertEquals("Android", info.getString("platform"));
        assertEquals(Build.VERSION.SDK_INT, info.getInt("sdkVersion"));
        assertTrue(bridge.isInApp());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", bridge.getAndroidId());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("", bridge.getAndroidId());

        bridge.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        bridge.log("page ready");
        bridge.trackAdShow("banner", "video");
        List<String> logs = logsOf("WebAppInterface");
        assertTrue(logs.contains("[H5] page ready"));
        assertTrue(logs.contains("广告展示 - placement: banner, type: video"));
    }

    @Test
    public void registrationAndPurchaseAttribution() throws Exception {
        bridge.trackRegister("wechat", true);
        bridge.trackPurchase("gem", "g60", "6.00", 2, "CNY", "o-1", true, 1);
        assertEquals(Arrays.asList("onEventRegister channel=wechat, isRealName=true",
            "onEventPurchase contentType=gem, contentId=g60, amount=6.00, quantity=2, currency=CNY,"
                + " orderId=o-1, success=true, state=1, openId=tt_open_id"), logsOf("ConvertReportHelper"));
        assertEquals(Arrays.asList("onRegister method=wechat, isSuccess=true"), logsOf("ActionUtils"));
    }

    @Test
    public void solarEngineReceivesModels() {
        bridge.trackSolarEvent("open_shop", "{\"_x\":1}", "{not json");
        bridge.trackSolarEventSimple("open_bag", "");
        bridge.trackSolarRegister("phone", "success");
        bridge.trackSolarLogin("wechat", "fail");
        bridge.trackSolarPurchase("o-2", 6.0, "CNY", "g60", "60 gems", "gem", 1, 2, "shop");
        bridge.trackSolarOrder("o-3", 30.0, "CNY", "g300", "300 gems");
        bridge.trackSolarSetAccountId("u-42");

        List<String> sent = logsOf("SolarEngineManager");
        assertEquals(7, sent.size());
        assertEquals("track SECustomEventModel{eventName=open_shop, preEventData={\"_x\":1}, customEventData={}}", sent.get(0));
        assertEquals("track SECustomEventModel{eventName=open_bag, preEventData={}, customEventData={}}", sent.get(1));
        assertTrue(sent.get(2).matches("trackAppRegister SERegisterEventModel\\{registerType=phone,"
            + " registerStatus=success, properties=\\{\"register_time\":\\d+}}"));
        assertTrue(sent.get(3).matches("trackAppLogin SELoginEventModel\\{loginType=wechat,"
            + " loginStatus=fail, properties=\\{\"login_time\":\\d+}}"));
        assertEquals("trackPurchase SEPurchaseEventModel{orderId=o-2, payAmount=6.0, currencyType=CNY, productType=g60,"
            + " productName=60 gems, productTypeDes=gem, payType=1, payChannel=2, payPoint=shop, properties={}}", sent.get(4));
        assertEquals("trackOrder SEOrderEventModel{orderId=o-3, payAmount=30.0, currencyType=CNY, productType=g300,"
            + " productName=300 gems, properties={}}", sent.get(5));
        assertEquals("login accountId=u-42", sent.get(6));
    }

    @Test
    public void tencentEvents() throws Exception {
        bridge.trackTencentPurchase("CNY", 600, true);
        bridge.trackTencentLogin("qq", false);
        bridge.trackTencentCreateRole("r-7");
        bridge.trackTencentViewContent("hero", "Lancer", "h-3");
        bridge.trackTencentUpdateLevel(12);
        assertEquals(Arrays.asList("logAction PURCHASE {\"real_currency_type\":\"CNY\",\"is_success\":true,\"value\":600}"),
            logsOf("GDTAction"));
        assertEquals(Arrays.asList("onLogin method=qq, isSuccess=false", "onCreateRole roleId=r-7",
            "onViewContent contentType=hero, contentName=Lancer, contentId=h-3", "onUpdateLevel level=12"),
            logsOf("ActionUtils"));
    }
}
