/*
 * Removes one key, on its own thread, from every content provider in
 * DataSharing.providerAuthorities, holding the list's lock so the other key threads wait.
 */
package com.quaratra.ANMP.popups;

import android.net.Uri;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;

final class DeleteKeyThread extends Thread
{
    final String key;

    DeleteKeyThread(String key_)
    {
        key = key_;
    }

    @Override
    public void run(){
        synchronized (DataSharing.providerAuthorities) {
            int ks = DataSharing.providerAuthorities.size();

            for(int i=0;i<ks;i++)
            {
                Uri u = Uri.parse("content://"+DataSharing.providerAuthorities.get(i)+"/key/");
                // Errors are ignored per provider, so one failing delete does not stop the rest of
                // the loop.
                try
                {
                    SUtils.getApplicationContext().getContentResolver().delete(u,"key='" + key + "'",null);
                }
                catch (Exception e)
                {
                }
            }
        }
    }
};
