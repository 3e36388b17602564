/*
 * Builds and posts system notifications for push messages. showNotification shortens the brief and
 * posts it under an id taken from the current time, then advances requestCode. The content intent
 * opens GroupActivity with the AppMsg in its extras. On Android O and later, a high-importance
 * channel is created before each post and a channel-bound Notification.Builder is used. Older
 * versions use the support NotificationCompat.Builder. The NotificationManager is fetched once and
 * cached in a static field shared by all calls.
 */
package com.lordera.qichechaoren.framework.base.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.entity.AppMsg;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class NotificationHelper {
    /**
     * Set lazily by getNotificationManager from the first context passed, then reused for every
     * later call.
     */
    private static NotificationManager notificationManager;
    /**
     * Request code for the next PendingIntent. createPendingIntent reads it and showNotification
     * increases it after each post, so each notification's intent is distinct and
     * FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
     */
    public static int requestCode = 0;

    public static void show(Context context, AppMsg msg) {
        if (msg != null) {
            showNotification(context, msg);
        }
    }

    public static void showNotification(Context context, AppMsg msg) {
        if (msg == null)
            return;
        // The cast keeps only the low 32 bits of the millisecond time. Posts made in different
        // milliseconds therefore get different ids and add a notification instead of replacing the
        // previous one.
        postNotification(context, msg, PriceFormatter.truncateDesc(msg.getBrief()), (int)System.currentTimeMillis());
        requestCode++;
    }

    public static AppMsg parseAppMsg(String result) {
        return JsonUtils.fromJson(result, AppMsg.class);
    }


    public static PendingIntent createPendingIntent(Context context, int flags, AppMsg msg) {
        Intent intent = new Intent(context, GroupActivity.class);
        Bundle bundle = new Bundle();
        // The message is stored as a Parcelable under the key "appmsg", so the receiving activity
        // must read it by that key.
        bundle.putParcelable("appmsg", msg);
        intent.putExtras(bundle);

        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    private static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(Context context) {
        // This runs before every post on O and later. Creating a channel whose id already exists
        // does not add a second channel.
        NotificationChannel channel = new NotificationChannel("qccr_1", "qccr_name_1", NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager(context).createNotificationChannel(channel);
    }

    public static NotificationCompat.Builder compatBuilder(Context context, AppMsg msg, String content) {
        // Used below O, where channels do not exist, so this builder takes no channel id.
        return new NotificationCompat.Builder(context.getApplicationContext())
                .setContentTitle(msg.getTitle())
                .setContentText(content)
                .setContentIntent(createPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT, msg))
                .setSmallIcon(R.drawable.icon_notication)
                .setTicker(content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Notification.Builder channelBuilder(Context context, AppMsg msg, String content) {
        // The channel id here must equal the one created in createChannel, or the notification is
        // not shown on O and later.
        return new Notification.Builder(context.getApplicationContext(), "qccr_1")
                .setContentTitle(msg.getTitle())
                .setContentText(content)
                .setContentIntent(createPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT, msg))
                .setSmallIcon(R.drawable.icon_notication)
                .setTicker(content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo))
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setAutoCancel(true);
    }

    public static void postNotification(Context context, AppMsg msg, String content, int notifyId) {
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
            notification = channelBuilder(context, msg, content).build();
            getNotificationManager(context).notify(notifyId, notification);
        }
        else {
            notification = compatBuilder(context, msg, content).build();
            getNotificationManager(context).notify(notifyId, notification);
        }
    }
}
