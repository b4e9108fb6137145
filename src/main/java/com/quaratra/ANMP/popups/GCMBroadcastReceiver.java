/*
 * Hands every broadcast it receives to GCMIntentService as a service start.
 */
package com.quaratra.ANMP.popups;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy keeps the action, data and extras, and setClass then points it at the service.
        Intent service = new Intent(intent);
        service.setClass(context, GCMIntentService.class);
        context.startService(service);
    }
}
