package com.lordera.qichechaoren.base.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a pass-through push message as a notification. The payload is JSON with "title" and
 * "content"; any other text is shown as the content under the app's name.
 */
public final class PushNotifier {
    static final String CHANNEL = "push";

    private PushNotifier() {
    }

    public static void showNotification(Context context, String pushData) {
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String content = pushData;
        try {
            JSONObject json = new JSONObject(pushData);
            title = json.optString("title", title);
            content = json.optString("content", pushData);
        } catch (JSONException notJson) {
            // plain text payload
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat);
        nm.notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
    }
}
