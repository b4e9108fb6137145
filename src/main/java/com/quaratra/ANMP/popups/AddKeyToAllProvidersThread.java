package com.quaratra.ANMP.popups;

import android.net.Uri;

final class AddKeyToAllProvidersThread extends Thread
{
    final String key;
    final String value;

    AddKeyToAllProvidersThread(String key_, String value_)
    {
        key = key_;
        value=value_;
    }

    @Override
    public void run(){
        // The lock is held across the size read and the whole loop, so other threads locking this
        // list wait until every provider is written.
        synchronized (DataSharing.providerAuthorities)
        {
            // Add or update the key in every listed provider
            int ks = DataSharing.providerAuthorities.size();

            for (int i = 0; i < ks; i++)
                DataSharing.AddOrUpdate(Uri.parse("content://" + DataSharing.providerAuthorities.get(i) + "/key/"), key, value);
        }
    }
};
