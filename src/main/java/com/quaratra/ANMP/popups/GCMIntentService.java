/*
 * Handles GCM push events for the app: a registration token is handed to SimplifiedAndroidUtils,
 * and each incoming message goes through several steps. It is dropped if it has no "id" or the id
 * was seen recently. If Prefs allows pushes, its extras are copied into a JSON object and defaults
 * are filled for subject and type. Static icon, image and sound fields on SimplifiedAndroidUtils
 * are set before the launch intent and the notification are built. The JSON is then broadcast to
 * receivers that hold the C2D_MESSAGE permission.
 */
package com.quaratra.ANMP.popups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.quaratra.ANMP.CBHM.PushNotification.Prefs;
import com.quaratra.ANMP.CBHM.PushNotification.SimplifiedAndroidUtils;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * Static so that it lives for the whole process across service instances; the constructor only
     * creates it when it is still null.
     */
    static Vector<String>     recentMessageIds = null;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
        if( null == recentMessageIds ) {
            recentMessageIds = new Vector<String>();
        }
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {

        // Null or empty tokens are ignored; for a real token the ready flag is set before the
        // token is sent on and recorded.
        if ( registrationId != null && registrationId.length() > 0 ) {
            SimplifiedAndroidUtils.setTokenReady();
            SimplifiedAndroidUtils.nativeSendRegistrationData(registrationId);
            SimplifiedAndroidUtils.AddEndpointRecordToDB(registrationId);
        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        if (GCMRegistrar.isRegisteredOnServer(context)) {
        }
    }

    @Override
    public void onError(Context context, String errorId) {
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A message with no extras has no id or body, so nothing is done.
        if (extras == null) {
            return;
        }

        // Skip messages without an id or already handled recently
        try {
            String gcmMessageId = extras.getString("id");
            // Only a new, non-null id passes; a null id or a repeat returns at the else branch.
            if( null != gcmMessageId && !recentMessageIds.contains(gcmMessageId) ) {
                // The list keeps at most six ids: with six stored, the seventh new id clears it
                // and is added alone, so an id seen before the clear can pass again.
                if( recentMessageIds.size() > 5) {
                    recentMessageIds.clear();
                }
                recentMessageIds.add(gcmMessageId);
            }
            else {
                return;
            }
        }
        catch (Exception ex) {
        }



        // When pushes are disabled the message is dropped, though its id is already recorded as
        // seen.
        if (Prefs.isEnabled(context)) {

            // Every extra is copied into the JSON; a key whose value put rejects is skipped. This
            // runs before friend_id is added below, so the broadcast JSON never holds friend_id.
            Iterator<String> it = extras.keySet().iterator();
            JSONObject messageJson = new JSONObject();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    messageJson.put(key, extras.get(key));
                } catch (Exception e) {
                }
            }

            if (extras != null && !extras.isEmpty()) {
                String subject = extras.getString("subject");
                String replyTo = extras.getString("reply_to");
                String title = extras.getString("title");
                String type = extras.getString("type");
                String body = extras.getString("body");
                String url = extras.getString("url");

                // Subject falls back to title, then to the app name: no subject and title "Sale"
                // gives subject "Sale".
                if (subject == null || subject.length() == 0) {
                    if (title != null && title.length() > 0)
                        subject = title;
                    else
                        subject = context.getString(R.string.app_name);
                }
                // Type defaults to "info", so type is never null past this point and only a
                // missing body stops the notification.
                if (type == null || type.length() == 0) {
                    type = "info";
                }

                if (body != null && type != null) {
                    // Types that isTypeBlock accepts get neither a notification nor a broadcast.
                    if (!SimplifiedAndroidUtils.isTypeBlock(type)) {


                        // For "play" messages the reply_to value is copied into extras as
                        // friend_id before extras reach getLaunchIntent and generateNotification.
                        if (type.equals("play") && replyTo != null)
                            extras.putString("friend_id", replyTo);

                        // Each of these three branches also resets its static flag and name when
                        // the key is absent, so values from an earlier message do not carry over.
                        if( extras.containsKey("customIcon") ) {
                            SimplifiedAndroidUtils.hasCustomIcon = true;
                            SimplifiedAndroidUtils.customIconName = extras.getString("customIcon");
                        }
                        else
                        {
                            SimplifiedAndroidUtils.hasCustomIcon = false;
                            SimplifiedAndroidUtils.customIconName = null;
                        }

                        if( extras.containsKey("image") ) {
                            SimplifiedAndroidUtils.hasImage = true;
                            SimplifiedAndroidUtils.imageName = extras.getString("image");
                        }
                        else
                        {
                            SimplifiedAndroidUtils.hasImage = false;
                            SimplifiedAndroidUtils.imageName = null;
                        }

                        if( extras.containsKey("sound") ) {
                            SimplifiedAndroidUtils.hasSound = true;
                            SimplifiedAndroidUtils.soundName = extras.getString("sound");
                        }
                        else
                        {
                            SimplifiedAndroidUtils.hasSound = false;
                            SimplifiedAndroidUtils.soundName = null;
                        }

                        // The launch intent is built first because generateNotification takes it
                        // as an argument.
                        Intent launchIntent = SimplifiedAndroidUtils.getLaunchIntent(context, body, type, url, extras);
                        SimplifiedAndroidUtils.generateNotification(context, body, subject, type, launchIntent, extras);

                        if (messageJson != null) {
                            try {
                                Intent broadcast = new Intent("com.quaratra.ANMP.CBHM_pushbroadcast");
                                if (broadcast != null) {
                                    broadcast.putExtra("get_broadcast_push", messageJson.toString());
                                    // Passing the permission limits delivery to receivers holding
                                    // C2D_MESSAGE; any failure in sending is ignored.
                                    sendBroadcast(broadcast, Manifest.permission.C2D_MESSAGE);
                                }
                            } catch (Exception ex) {
                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }


}
