/*
 * Exercises the push path end to end. deliver broadcasts a c2dm intent with the app's category,
 * idles so the receiver runs, takes the service it started and runs that GCMIntentService's
 * handleIntent synchronously. REGISTRATION intents carry a registration id; RECEIVE intents carry
 * message bundles built by message. Results are read from NativeCalls, the shadow
 * NotificationManager, broadcasts the shadow application recorded, Prefs and static flags on
 * SimplifiedAndroidUtils, which is why setUp clears NativeCalls.
 */
package com.quaratra.ANMP.CBHM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quaratra.ANMP.CBHM.UnityMainActivity;
import com.quaratra.ANMP.popups.GCMIntentService;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
    /**
     * Static, so ids stay distinct across tests in one JVM. Two receives of the same bundle share
     * an id, and the app treats the second as a duplicate.
     */
    private static int nextId = 0;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp()
    {
        NativeCalls.clear();
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /**
     * Fails unless the receiver started GCMIntentService; with no started service,
     * getNextStartedService gives null and the next line throws.
     */
    private void deliver(Intent intent)
    {
        app.sendBroadcast(intent.addCategory("com.quaratra.ANMP.CBHM"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }

    /**
     * Takes keys and values alternately; an odd count reads past the end of the array.
     */
    private static Bundle message(String... pairs)
    {
        Bundle extras = new Bundle();
        extras.putString("id", "msg-" + (++nextId));
        for (int i = 0; i < pairs.length; i += 2)
        {
            extras.putString(pairs[i], pairs[i + 1]);
        }
        return extras;
    }

    private void receive(Bundle extras)
    {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras));
    }

    private List<Notification> posted()
    {
        return shadowOf(notifications).getAllNotifications();
    }

    /**
     * Keeps only the app's push broadcasts, dropping every other broadcast the shadow recorded.
     */
    private List<Intent> pushBroadcasts()
    {
        List<Intent> sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        sent.removeIf(intent -> !"com.quaratra.ANMP.CBHM_pushbroadcast".equals(intent.getAction()));
        return sent;
    }

    /**
     * The intent a tap on the notification would start, as stored in its PendingIntent.
     */
    private static Intent opened(Notification n)
    {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void registrationReachesTheGameAndIsKept()
    {
        // tokenReady is static, so it is reset here. An empty registration id is ignored: nothing
        // is sent and the flag stays false.
        SimplifiedAndroidUtils.tokenReady = false;
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", ""));
        assertFalse(SimplifiedAndroidUtils.tokenReady);
        assertTrue(NativeCalls.named("nativeSendRegistrationData").isEmpty());

        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));

        assertEquals(Collections.singletonList(Collections.singletonList("reg-1")), NativeCalls.named("nativeSendRegistrationData"));
        assertTrue(SimplifiedAndroidUtils.tokenReady);
        // The id is also saved under ENDPOINT in Prefs.
        assertEquals("reg-1", Prefs.get(app).getString(SimplifiedAndroidUtils.ENDPOINT, null));
    }

    @Test
    public void messagePostsANotificationThatOpensTheGameAndIsBroadcast() throws Exception
    {
        Bundle extras = message("subject", "Gift", "body", "A chest waits", "type", "play", "reply_to", "friend-9");

        // The same bundle, with the same id, is received twice and yields one notification and one
        // broadcast.
        receive(extras);
        receive(extras);

        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("Gift", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A chest waits", n.extras.getString(Notification.EXTRA_TEXT));
        Intent launch = opened(n);
        assertEquals(UnityMainActivity.class.getName(), launch.getComponent().getClassName());
        // reply_to arrives in the launch intent as friend_id; type is passed unchanged.
        assertEquals("friend-9", launch.getStringExtra("friend_id"));
        assertEquals("play", launch.getStringExtra("type"));

        List<Intent> broadcasts = pushBroadcasts();
        assertEquals(1, broadcasts.size());
        // The broadcast carries the message as JSON in get_broadcast_push.
        assertEquals("A chest waits", new JSONObject(broadcasts.get(0).getStringExtra("get_broadcast_push")).getString("body"));
    }

    @Test
    public void messagesWithoutIdOfABlockedTypeOrWithPushOffPostNothing()
    {
        // Three messages that must all post nothing: one with no id, one whose type is blocked
        // through a BLOCKED_TYPE plus type flag, and one sent after push is switched off through
        // Prefs.ENABLED.
        Bundle noId = message("body", "x");
        noId.remove("id");
        receive(noId);
        Prefs.get(app).edit().putBoolean(SimplifiedAndroidUtils.BLOCKED_TYPE + "news", true).apply();
        receive(message("body", "x", "type", "news"));
        Prefs.get(app).edit().putBoolean(Prefs.ENABLED, false).apply();
        receive(message("body", "x"));

        assertTrue(posted().isEmpty());
        assertTrue(pushBroadcasts().isEmpty());
    }

    @Test
    public void subjectFallsBackToTitleThenAppNameAndTypeToInfo()
    {
        // subject is missing here, so title is used. With neither, the app label CBHM is used, and
        // a missing type becomes info.
        receive(message("title", "Event", "body", "b1"));
        receive(message("body", "b2"));

        assertEquals("Event", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("CBHM", posted().get(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("info", opened(posted().get(1)).getStringExtra("type"));
    }

    @Test
    public void unknownIconImageAndSoundFallBackToTheAppIconAndDefaultSound()
    {
        // The flags record that the keys were present even though no resource matches the names.
        // The notification falls back to the app icon, no large icon and the default notification
        // sound on its channel.
        receive(message("body", "b", "customIcon", "no_such_icon", "image", "no_such_image", "sound", "no_such_sound"));

        assertTrue(SimplifiedAndroidUtils.hasCustomIcon && SimplifiedAndroidUtils.hasImage && SimplifiedAndroidUtils.hasSound);
        assertEquals("no_such_sound", SimplifiedAndroidUtils.soundName);
        Notification n = posted().get(0);
        assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
        assertNull(n.getLargeIcon());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notifications.getNotificationChannel(n.getChannelId()).getSound());

        // A message without those keys clears all three flags, so they describe only the latest
        // message.
        receive(message("body", "plain"));
        assertFalse(SimplifiedAndroidUtils.hasCustomIcon || SimplifiedAndroidUtils.hasImage || SimplifiedAndroidUtils.hasSound);
    }
}
