/*
 * Serves as the bridge object that page JavaScript calls into. Each method marked
 * @JavascriptInterface can be called from script, and WebView runs those calls on a background
 * thread rather than the UI thread. The overlay methods therefore post their work to the
 * activity's UI thread, while the remaining methods work directly with the application context or
 * forward their arguments to the attribution and analytics SDK entry points. Most of the
 * SolarEngine methods catch every exception and only log it, whereas the methods declared with
 * throws JSONException do not catch anything themselves. Notification ids come from one static
 * counter shared by all instances.
 */
package com.brilevio.ff;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.qq.gdt.action.i.o;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * WebView与JavaScript交互接口类
 * 提供原生功能给H5页面调用
 *
 */
public class WebAppInterface {
    
    private static final String TAG = "WebAppInterface";
    /**
     * One counter for the whole process, seeded with the current epoch seconds cast to int and
     * then increased by one on each call. If the seed is S, the first notification gets S, the
     * next S+1, and so on. getAndIncrement is atomic, so concurrent bridge calls can never receive
     * the same id.
     */
    private static final AtomicInteger sNextNotificationId =
        new AtomicInteger((int) (System.currentTimeMillis() / 1000));
    /**
     * The application context serves toasts, settings and package lookups; the activity reference
     * is used only for the overlay calls that must run on its UI thread.
     */
    private Context mContext;
    private MainActivity mMainActivity;
    
    public WebAppInterface(MainActivity activity) {
        mContext = activity.getApplicationContext();
        mMainActivity = activity;
    }

    /**
     *
     * 打开覆盖层WebView,在现有页面基础上叠加显示新页面
     *
     * @param url 要打开的URL地址
     */
    @JavascriptInterface
    public void openOverlay(final String url) {
        // Bridge calls arrive off the UI thread, and views may only be changed on the UI thread,
        // so the work is queued there. This method returns to JavaScript before the overlay has
        // actually opened.
        mMainActivity.runOnUiThread(() -> {
            mMainActivity.openOverlayWebView(url);
        });
    }

    /**
     * 关闭覆盖层WebView
     * 关闭当前显示的覆盖层页面
     */
    @JavascriptInterface
    public void closeOverlay() {
        // Queued on the UI thread for the same reason as openOverlay, so closing also happens
        // after this call has returned.
        mMainActivity.runOnUiThread(() -> {
            mMainActivity.closeOverlayWebView();
        });
    }

    /**
     * 发送通知到系统通知栏
     *
     * @param title   通知标题
     * @param content 通知内容
     */
    @JavascriptInterface
    public void sendNotification(String title, String content) {
        // Only the title is logged. Each call takes a new id from sNextNotificationId, so
        // notifications sent within the same second still get distinct ids and do not replace one
        // another.
        Log.i(TAG, "H5请求发送通知 - title: " + title);

        // 生成通知ID（从启动时的秒级时间戳起递增，同一秒内的通知也不会互相覆盖）
        int notificationId = sNextNotificationId.getAndIncrement();

        // 调用NotificationHelper发送通知
        NotificationHelper.sendNotification(mContext, title, content, notificationId);
    }
    
    /**
     * 获取Android设备ID
     * @return Android ID字符串
     */
    @JavascriptInterface
    public String getAndroidId() {
        // JavaScript always receives a string: an empty one when the system returns null or when
        // the lookup throws.
        try {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.i(TAG, "获取 Android ID : " + androidId);
            return androidId != null ? androidId : "";
        } catch (Exception e) {
            Log.e(TAG, "获取 Android ID 失败", e);
            return "";
        }
    }

    /**
     * 显示Toast提示
     * @param message 提示消息内容
     */
    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取应用基本信息
     * @return 包含包名、版本号等信息的JSON字符串
     */
    @JavascriptInterface
    public String getAppInfo() {
        // On success this returns an object such as
        // {"packageName":…,"versionName":…,"versionCode":…,"platform":"Android","sdkVersion":…}.
        // On failure it returns a fixed object with only an "error" key, so a caller should check
        // for that key.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            
            JSONObject appInfo = new JSONObject();
            appInfo.put("packageName", mContext.getPackageName());
            appInfo.put("versionName", pi.versionName);
            appInfo.put("versionCode", pi.versionCode);
            appInfo.put("platform", "Android");
            appInfo.put("sdkVersion", Build.VERSION.SDK_INT);
            
            return appInfo.toString();
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            Log.e(TAG, "获取应用信息失败", e);
            return "{\"error\":\"获取应用信息失败\"}";
        }
    }
    
    /**
     * 上报注册事件
     * @param channel 注册渠道
     * @param isRealName 是否实名注册
     * @throws JSONException
     */
    @JavascriptInterface
    public void trackRegister(String channel, boolean isRealName) throws JSONException {
        // The same two values go to both SDKs, the ConvertReportHelper one first. Nothing here
        // catches exceptions, so if the first call throws, the ActionUtils call is skipped.
        Log.i(TAG, "上报注册事件 - channel: " + channel + ", isRealName: " + isRealName);
        
        // 巨量归因注册事件
        ConvertReportHelper.onEventRegister(channel, isRealName);
        
        // 广点通注册事件
        ActionUtils.onRegister(channel, isRealName);
    }
    
    /**
     * 上报支付事件
     * @param contentType 商品类型
     * @param contentId 商品ID
     * @param amount 支付金额
     * @param quantity 数量
     * @param currency 货币类型
     * @param orderId 订单ID
     * @param success 是否成功
     * @param state 支付状态
     * @throws JSONException
     */
    @JavascriptInterface
    public void trackPurchase(String contentType, String contentId, String amount, 
                            int quantity, String currency, String orderId, 
                            boolean success, int state) throws JSONException {
        Log.i(TAG, "上报付费事件 - contentType:" + contentType + ", amount:" + amount);
        
        // The amount is passed on as the string received from the page, with no parsing, and the
        // last argument is always the literal "tt_open_id".
        ConvertReportHelper.onEventPurchase(
            contentType, contentId, amount, quantity, 
            currency, orderId, success, state, "tt_open_id"
        );
    }
    
    /**
     * 上报热力引擎自定义事件
     * @param eventName 事件名称
     * @param preEventData 预置事件数据（JSON字符串）
     * @param customEventData 自定义事件数据（JSON字符串）
     */
    @JavascriptInterface
    public void trackSolarEvent(String eventName, String preEventData, String customEventData) {
        Log.i(TAG, "上报热力引擎自定义事件 - eventName: " + eventName);
        
        // Each JSON argument is parsed in its own try, so a malformed string only becomes an empty
        // object and the event is still sent. For example, preEventData "{bad" logs a warning and
        // the event is tracked with {}. The outer catch takes in any failure from the SDK itself.
        try {
            // 解析预置事件数据
            JSONObject preEvent = new JSONObject();
            // A null or empty string skips parsing and keeps the empty object.
            if (preEventData != null && !preEventData.isEmpty()) {
                try {
                    preEvent = new JSONObject(preEventData);
                } catch (JSONException e) {
                    Log.w(TAG, "解析 preEventData 失败，使用空对象");
                }
            }
            
            // 解析自定义事件数据
            JSONObject customEvent = new JSONObject();
            if (customEventData != null && !customEventData.isEmpty()) {
                try {
                    customEvent = new JSONObject(customEventData);
                } catch (JSONException e) {
                    Log.w(TAG, "解析 customEventData 失败，使用空对象");
                }
            }
            
            // 创建事件模型
            SECustomEventModel customEventModel = 
                new SECustomEventModel(eventName, preEvent, customEvent);
            
            // 上报自定义事件
            SolarEngineManager.getInstance().track(customEventModel);
            Log.i(TAG, "热力引擎自定义事件上报成功 - eventName: " + eventName);
        } catch (Exception e) {
            Log.e(TAG, "热力引擎自定义事件上报失败", e);
        }
    }
    
    /**
     * 上报热力引擎自定义事件（简化版，只传事件名和自定义数据）
     * @param eventName 事件名称
     * @param customEventData 自定义事件数据（JSON字符串）
     */
    @JavascriptInterface
    public void trackSolarEventSimple(String eventName, String customEventData) {
        // Works like trackSolarEvent, except that the preset data is always an empty object.
        Log.i(TAG, "上报热力引擎自定义事件（简化）- eventName: " + eventName);
        
        try {
            // 解析自定义事件数据
            JSONObject customEvent = new JSONObject();
            if (customEventData != null && !customEventData.isEmpty()) {
                try {
                    customEvent = new JSONObject(customEventData);
                } catch (JSONException e) {
                    Log.w(TAG, "解析 customEventData 失败，使用空对象");
                }
            }
            
            // 创建事件模型，预置事件数据传空对象
            JSONObject preEvent = new JSONObject();
            SECustomEventModel customEventModel = 
                new SECustomEventModel(eventName, preEvent, customEvent);
            
            // 上报自定义事件
            SolarEngineManager.getInstance().track(customEventModel);
            Log.i(TAG, "热力引擎自定义事件上报成功（简化）- eventName: " + eventName);
        } catch (Exception e) {
            Log.e(TAG, "热力引擎自定义事件上报失败", e);
        }
    }

    /**
     * 上报广告展示事件
     * @param placement 广告位置
     * @param type 广告类型
     */
    @JavascriptInterface
    public void trackAdShow(String placement, String type) {
        // Only writes to the log; the event is not forwarded to any SDK.
        Log.i(TAG, "广告展示 - placement: " + placement + ", type: " + type);
    }

    /**
     * H5调试日志输出
     * @param message 日志内容
     */
    @JavascriptInterface
    public void log(String message) {
        // Lets the page write into the native log under this class's tag, with an "[H5]" prefix so
        // its lines stand apart from native ones.
        Log.d(TAG, "[H5] " + message);
    }
    
    /**
     * 上报热力引擎注册事件
     * @param registerType 注册类型
     * @param registerStatus 注册状态
     */
    @JavascriptInterface
    public void trackSolarRegister(String registerType, String registerStatus) {
        Log.i(TAG, "热力引擎注册事件 - regType: " + registerType + ", status: " + registerStatus);
        
        try {
            // 创建注册事件属性
            JSONObject prop = new JSONObject();
            // The timestamp is the device clock in milliseconds at the moment of this call, not a
            // time supplied by the page.
            prop.put("register_time", System.currentTimeMillis());
            
            SERegisterEventModel registerEvent = 
                new SERegisterEventModel(registerType, registerStatus, prop);
            
            // 上报注册事件
            SolarEngineManager.getInstance().trackAppRegister(registerEvent);
            Log.i(TAG, "热力引擎注册事件上报成功");
        } catch (Exception e) {
            Log.e(TAG, "热力引擎注册事件上报失败", e);
        }
    }

    /**
     * 上报热力引擎登录事件
     * @param loginType 登录类型
     * @param loginStatus 登录状态
     */
    @JavascriptInterface
    public void trackSolarLogin(String loginType, String loginStatus) {
        Log.i(TAG, "热力引擎登录事件 - loginType: " + loginType + ", status: " + loginStatus);
        
        try {
            // 创建登录事件属性
            JSONObject prop = new JSONObject();
            // Same pattern as trackSolarRegister, with the device time stored under login_time.
            prop.put("login_time", System.currentTimeMillis());
            
            SELoginEventModel loginEvent = 
                new SELoginEventModel(loginType, loginStatus, prop);
            
            // 上报登录事件
            SolarEngineManager.getInstance().trackAppLogin(loginEvent);
            Log.i(TAG, "热力引擎登录事件上报成功");
        } catch (Exception e) {
            Log.e(TAG, "热力引擎登录事件上报失败", e);
        }
    }

    /**
     * 上报热力引擎购买事件
     * @param orderId 订单号
     * @param payAmount 支付金额
     * @param currencyType 货币类型
     * @param productType 产品ID
     * @param productName 产品名称
     * @param productTypeDes 产品类型描述
     * @param payType 支付方式
     * @param payChannel 支付渠道
     * @param payPoint 支付触点描述
     */
    @JavascriptInterface
    public void trackSolarPurchase(String orderId, double payAmount, String currencyType, 
                                    String productType, String productName, String productTypeDes, 
                                    int payType, int payChannel, String payPoint) {
        Log.i(TAG, "热力引擎购买事件 - orderId: " + orderId + ", payAmount: " + payAmount);
        
        // The property object is always passed empty; only the explicit arguments reach the model.
        // The amount is a double taken as given, with no rounding.
        try {
            // 创建购买事件属性
            JSONObject prop = new JSONObject();
            
            // 创建购买事件模型
            SEPurchaseEventModel purchaseEvent = 
                new SEPurchaseEventModel(
                    orderId,        // 订单号
                    payAmount,      // 支付金额
                    currencyType,   // 货币类型
                    productType,    // 产品ID
                    productName,    // 产品名称
                    productTypeDes,  // 产品类型描述
                    payType,        // 支付方式
                    payChannel,     // 支付渠道
                    payPoint,       // 支付触点描述
                    prop            // 商品属性
                );
            
            // 上报购买事件
            SolarEngineManager.getInstance().trackPurchase(purchaseEvent);
            Log.i(TAG, "热力引擎购买事件上报成功");
        } catch (Exception e) {
            Log.e(TAG, "热力引擎购买事件上报失败", e);
        }
    }

    /**
     * 上报热力引擎订单事件
     * @param orderId 订单号
     * @param payAmount 支付金额
     * @param currencyType 货币类型
     * @param productType 产品ID
     * @param productName 产品名称
     */
    @JavascriptInterface
    public void trackSolarOrder(String orderId, double payAmount, String currencyType, 
                                 String productType, String productName) {
        Log.i(TAG, "热力引擎订单事件 - orderId: " + orderId + ", payAmount: " + payAmount);
        
        // As in trackSolarPurchase, the property object is empty and any SDK failure is only
        // logged.
        try {
            // 创建订单事件属性
            JSONObject prop = new JSONObject();
            
            // 创建订单事件模型
            SEOrderEventModel orderEvent = 
                new SEOrderEventModel(
                    orderId,        // 订单号
                    payAmount,      // 支付金额
                    currencyType,   // 货币类型
                    productType,    // 产品ID
                    productName,    // 产品名称
                    prop            // 商品属性
                );
            
            // 上报订单事件
            SolarEngineManager.getInstance().trackOrder(orderEvent);
            Log.i(TAG, "热力引擎订单事件上报成功");
        } catch (Exception e) {
            Log.e(TAG, "热力引擎订单事件上报失败", e);
        }
    }
    /**
     * 设置热力引擎账号ID
     * @param accountId 账号ID
     */
    @JavascriptInterface
    public void trackSolarSetAccountId(String accountId) {
        // The account id is passed to the SDK's login method as given; null or empty values are
        // not checked here.
        Log.i(TAG, "热力引擎设置账号ID - accountId: " + accountId);
        
        try {
            // 使用login方法设置账号ID
            SolarEngineManager.getInstance().login(accountId);
            Log.i(TAG, "热力引擎设置账号ID成功");
        } catch (Exception e) {
            Log.e(TAG, "热力引擎设置账号ID失败", e);
        }
    }
    // ==================== 广点通（腾讯广告）转化方法 ====================

    /**
     * 上报腾讯广点通登录事件
     * @param method 登录方式
     * @param isSuccess 是否成功
     */
    @JavascriptInterface
    public void trackTencentLogin(String method, boolean isSuccess) throws JSONException {
        Log.i(TAG, "上报腾讯登录事件 - method: " + method + ", success: " + isSuccess);
        // There is no catch here, so an exception from ActionUtils leaves this method through the
        // bridge call.
        ActionUtils.onLogin(method, isSuccess);
    }

    /**
     * 上报腾讯广点通购买事件
     * @param realCurrencyType 货币类型
     * @param value 支付金额
     * @param isSuccess 是否成功
     */
    @JavascriptInterface
    public void trackTencentPurchase(String realCurrencyType, int value, boolean isSuccess) throws JSONException {
        Log.i(TAG, "上报购买事件 - currency: " + realCurrencyType + ", value: " + value + ", success: " + isSuccess);
        // The object is created before the try, so logAction always runs, even if a put fails
        // partway; it then receives whatever fields were added before the failure. putOpt leaves
        // out a key whose value is null, so a null currency type simply omits real_currency_type.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("real_currency_type", realCurrencyType);
            object.putOpt("is_success", isSuccess);
            object.putOpt("value", value);
            o.a(object.toString(), new Object[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GDTAction.logAction("PURCHASE", object);
    }

    /**
     * 上报腾讯广点通创建角色事件
     * @param roleId 角色ID
     */
    @JavascriptInterface
    public void trackTencentCreateRole(String roleId) throws JSONException {
        Log.i(TAG, "上报创建角色事件 - role: " + roleId);
        // Like the other Tencent methods, this logs and forwards its arguments without catching
        // exceptions.
        ActionUtils.onCreateRole(roleId);
    }

    /**
     * 上报腾讯广点通浏览内容事件
     * @param contentType 内容类型
     * @param contentName 内容名称
     * @param contentId 内容ID
     */
    @JavascriptInterface
    public void trackTencentViewContent(String contentType, String contentName, String contentId) throws JSONException {
        Log.i(TAG, "上报浏览内容事件 - type: " + contentType + ", name: " + contentName + ", id: " + contentId);
        ActionUtils.onViewContent(contentType, contentName, contentId);
    }

    /**
     * 上报腾讯广点通升级事件
     * @param level 等级
     */
    @JavascriptInterface
    public void trackTencentUpdateLevel(int level) throws JSONException {
        Log.i(TAG, "上报升级事件 - level: " + level);
        // The level is forwarded as the int received from the page, with no range check.
        ActionUtils.onUpdateLevel(level);
    }

    /**
     * 判断是否在APP内置WebView中运行
     * @return 始终返回true
     */
    @JavascriptInterface
    public boolean isInApp() {
        // Returns true unconditionally. A page outside the app has no such bridge object, so the
        // call is possible only inside this WebView.
        return true;
    }
}
