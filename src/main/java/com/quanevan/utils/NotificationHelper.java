/*
 * Posts a single app notification that, when tapped, sends a broadcast to NoticeReceiver.
 * showNotification records the given target in a static field, creates the notification channel,
 * builds the notification on that channel and posts it under a fixed id, so each new call replaces
 * the one shown before. createChannel does nothing below Android O, which has no channels.
 */
package com.quanevan.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quanevan.app.App;
import com.quanevan.receiver.NoticeReceiver;

public class NotificationHelper {
    /**
     * Holds only the target from the most recent showNotification call; each call overwrites it,
     * and it is null until the first call.
     */
    public static String pendingTarget = null;

    /**
     * The builder and the channel must use this same id, because on Android O and later a
     * notification posted to a channel that does not exist is not shown.
     */
    private static final String channelId = "0";
    private static final String channelTitle = "新消息通知";

    /**
     * 展示通知
     *
     */
    public static void showNotification(String title, String msg, String pendingTarget) {
        NotificationHelper.pendingTarget = pendingTarget;
        //1.获取通知管理器对象
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //2.创建一个通知对象
        createChannel(App.getInstance());
        // The context here is mainActivity, while the manager and channel come from the
        // application. The priority set below applies before Android O; later versions take the
        // importance from the channel instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance().mainActivity, channelId);
        builder.setContentTitle(title)                                  //设置标题
                .setContentText(msg)                    //设置内容
                .setContentIntent(createNoticeIntent())   //设置点击的意图
                .setWhen(System.currentTimeMillis())    //设置系统时间
                .setPriority(Notification.PRIORITY_DEFAULT)//设置优先级
                .setAutoCancel(true)                    //设置当点击过通知后，让通知自动消失
                .setOngoing(false)                      //设置通知是否持续存在在手机上
                .setDefaults(Notification.DEFAULT_ALL)  //设置通知的默认效果(声音，呼吸灯，振动)
                .setSmallIcon(UIUtil2.getResourceId("mipmap", "icon"));  //设置通知的小图标
        int notificationId = 1;     //就是一个给通知定义的唯一标识
        //3.把通知对象放到通知管理者中
        //如果和之前通知的标识是一样的，那么就会覆盖，以最新的为主
        manager.notify(notificationId, builder.build());
    }

    private static PendingIntent createNoticeIntent() {
        // Request code 1 and an Intent without extras mean every notification reuses the same
        // PendingIntent. Newer Android versions require either FLAG_IMMUTABLE or FLAG_MUTABLE
        // here.
        Intent intent = new Intent(App.getInstance(), NoticeReceiver.class);
        return PendingIntent.getBroadcast(App.getInstance(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Android-O上需要设置channelId
     *
     */
    public static NotificationChannel createChannel(Context context) {
        // Returns null for a null context or below Android O, and otherwise the channel it
        // registered. Registering an id that already exists keeps the existing channel's
        // importance, light and vibration settings, so changes to these lines do not reach devices
        // that already created the channel unless the id changes.
        if (context == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_DEFAULT);
        // 配置通知渠道的属性
        notificationChannel.enableLights(false);
        // 设置通知出现时的震动（如果 android 设备支持的话）
        notificationChannel.enableVibration(true);
        notificationChannel.setBypassDnd(false);

        notificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel;
    }

}
