// Stand-in for the retired Google Cloud Messaging client library (com.google.android.gcm): the
// service base class that hands registration and message intents to its callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService
{
    protected GCMBaseIntentService(String senderId)
    {
        super("GCMIntentService-" + senderId);
    }

    @Override
    protected final void onHandleIntent(Intent intent)
    {
        Context context = getApplicationContext();
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action))
        {
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null)
            {
                onRegistered(context, registrationId);
            }
            else if (intent.getStringExtra("unregistered") != null)
            {
                onUnregistered(context, intent.getStringExtra("unregistered"));
            }
            else if (intent.getStringExtra("error") != null)
            {
                onError(context, intent.getStringExtra("error"));
            }
        }
        else if ("com.google.android.c2dm.intent.RECEIVE".equals(action))
        {
            if ("deleted_messages".equals(intent.getStringExtra("message_type")))
            {
                String total = intent.getStringExtra("total_deleted");
                onDeletedMessages(context, total == null ? 0 : Integer.parseInt(total));
            }
            else
            {
                onMessage(context, intent);
            }
        }
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total)
    {
    }

    /**
     * Never called in this stub. In the library, a SERVICE_NOT_AVAILABLE registration error calls
     * it and schedules a retry with backoff when it returns true.
     */
    protected boolean onRecoverableError(Context context, String errorId)
    {
        return true;
    }
}
