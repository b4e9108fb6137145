package com.quaratra.ANMP.CBHM.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.quaratra.ANMP.popups.FrameworkApplication;
import com.quaratra.ANMP.popups.R;

/**
 * Push message helpers for GCMIntentService: the registration record, the player's blocked types
 * and the notification. GCMIntentService sets the custom icon, image and sound fields from each
 * message before it calls generateNotification.
 */
public class SimplifiedAndroidUtils
{
    static final String ENDPOINT = "endpoint_record";
    static final String BLOCKED_TYPE = "blocked_type_";

    public static boolean hasCustomIcon = false;
    public static String customIconName = null;
    public static boolean hasImage = false;
    public static String imageName = null;
    public static boolean hasSound = false;
    public static String soundName = null;
    static boolean tokenReady = false;
    private static int notificationId = 0;

    public static native void nativeSendRegistrationData(String registrationId);

    public static void setTokenReady()
    {
        tokenReady = true;
    }

    public static void AddEndpointRecordToDB(String registrationId)
    {
        Prefs.get(FrameworkApplication.getContext()).edit().putString(ENDPOINT, registrationId).apply();
    }

    /**
     * Whether the player blocked this message type; none is blocked when never set.
     */
    public static boolean isTypeBlock(String type)
    {
        return Prefs.get(FrameworkApplication.getContext()).getBoolean(BLOCKED_TYPE + type, false);
    }

    /**
     * The app's launch intent, carrying the message's extras, body, type and url.
     */
    public static Intent getLaunchIntent(Context context, String body, String type, String url, Bundle extras)
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtras(extras);
        intent.putExtra("body", body);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Posts a notification titled subject with the text body that opens launchIntent. The custom
     * icon, image and sound are used when the app has a resource of that name, else the app's icon
     * and the default sound.
     */
    @SuppressWarnings("deprecation")
    public static void generateNotification(Context context, String body, String subject, String type, Intent launchIntent, Bundle extras)
    {
        Resources res = context.getResources();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = findResource(context, hasCustomIcon, customIconName, "drawable");
        int image = findResource(context, hasImage, imageName, "drawable");
        int sound = findResource(context, hasSound, soundName, "raw");
        Uri soundUri = (sound != 0)
                ? Uri.parse("android.resource://" + context.getPackageName() + "/" + sound)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // A channel's sound is fixed once made, so each sound gets a channel of its own.
            String channelId = "push_" + ((sound != 0) ? soundName : "default");
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        }
        else
        {
            builder = new Notification.Builder(context).setSound(soundUri);
        }

        int id = ++notificationId;
        builder.setSmallIcon((icon != 0) ? icon : context.getApplicationInfo().icon)
                .setContentTitle(subject)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (image != 0)
        {
            builder.setLargeIcon(BitmapFactory.decodeResource(res, image));
        }
        manager.notify(id, builder.build());
    }

    private static int findResource(Context context, boolean wanted, String name, String kind)
    {
        if (!wanted || name == null)
        {
            return 0;
        }
        return context.getResources().getIdentifier(name, kind, context.getPackageName());
    }
}
