package com.brilevio.ff;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * H5页面发起的系统通知
 */
public class NotificationHelper {

    static final String CHANNEL_ID = "h5_notification";

    public static void sendNotification(Context context, String title, String content, int notificationId) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, "游戏通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // 点击通知回到游戏
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        manager.notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon2_20260610)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build());
    }
}
