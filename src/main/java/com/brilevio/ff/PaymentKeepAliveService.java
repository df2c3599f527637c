package com.brilevio.ff;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * 支付保活前台服务。
 * <p>
 * 跳转第三方支付时以前台服务的身份运行，保持游戏进程不被回收。
 */
public class PaymentKeepAliveService extends Service {

    private static final String TAG = "PaymentKeepAlive";
    static final String CHANNEL_ID = "payment_keep_alive";
    /**
     * A fixed ID means repeated starts replace the one notification instead of stacking copies.
     */
    private static final int NOTIFICATION_ID = 9001;

    /**
     * 启动保活服务
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentKeepAliveService.class);
        // From Android 8.0 a background app must use startForegroundService, which obliges the
        // service to call startForeground promptly. onStartCommand does that on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 停止保活服务
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, PaymentKeepAliveService.class);
        context.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before onStartCommand builds the notification on it.
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = buildNotification();
        // On Android 14 and later the type passed here must also be declared for this service in
        // the manifest. The system limits how long a shortService may stay in the foreground and
        // calls onTimeout when that time is up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+: 声明 shortService 类型
            startForeground(NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        Log.d(TAG, "支付保活前台服务已启动");
        // If the process is killed, the system may restart the service with a null intent. The
        // intent is never read, so that case is harmless.
        return START_STICKY;
    }

    @Override
    public void onTimeout(int startId) {
        // The service must stop within seconds of the shortService timeout, else the app gets an ANR.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "支付保活",
                NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("跳转第三方支付时保持游戏进程不被回收");
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private Notification buildNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon1_20260610)
            .setContentTitle("支付进行中")
            .setContentText("完成支付后将自动返回游戏")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "支付保活前台服务已停止");
        super.onDestroy();
    }
}
