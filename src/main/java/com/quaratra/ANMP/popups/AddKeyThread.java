/*
 * Writes one key/value pair, on its own thread, to this app's own KeyProvider content provider
 * through DataSharing.AddOrUpdate.
 */
package com.quaratra.ANMP.popups;

import android.net.Uri;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;

final class AddKeyThread extends Thread
{
    final String key;
    final String value;

    AddKeyThread(String key_, String value_)
    {
        key = key_; value=value_;
    }

    @Override
    public void run(){
        // Locks the shared authorities list, as the other key threads do, so this write does not
        // run alongside their loops.
        synchronized (DataSharing.providerAuthorities)
        {
            DataSharing.AddOrUpdate(Uri.parse("content://" + SUtils.getApplicationContext().getPackageName() + ".KeyProvider/key/"), key, value);
        }
    }
};
