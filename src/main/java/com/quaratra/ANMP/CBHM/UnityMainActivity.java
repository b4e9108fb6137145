/*
 * Hosts the Unity player and attaches an AndroidLibrary instance to the player's root view, then
 * passes pause, resume and activity results on to that instance and ignores the back button.
 */
package com.quaratra.ANMP.CBHM;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.library.AndroidLibrary;
import com.unity3d.player.UnityPlayerActivity;

public class UnityMainActivity extends UnityPlayerActivity
{
    private static final String TAG = "UnityMainActivity";
    /**
     * Set on every onCreate before the view check, so the forwarding methods below still have an
     * instance even when Create was skipped.
     */
    private AndroidLibrary m_library;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate called!");

        m_library = new AndroidLibrary();
        View unityView = mUnityPlayer.getView();
        // The settings take a ViewGroup, so Create runs only when the Unity view is one; otherwise
        // the library is built but never created.
        if (unityView instanceof ViewGroup)
        {
            AndroidLibrary.CreationSettings settings = new AndroidLibrary.CreationSettings();
            // Each setter returns the settings object, which lets the calls chain.
            settings.setActivity(this)
                    .setViewGroup((ViewGroup) unityView)
                    .setUseCrashlytics(false)
                    .setUseInstaller(false);
            m_library.Create(savedInstanceState, settings);
        }
        else
        {
            Log.e(TAG, "Unity Player View is not a viewGroup, it's a " + unityView.toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after the Unity player's own pause, and likewise after its resume below, so the
        // library always acts second.
        m_library.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_library.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_library.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Don't allow back button to close application.
    }

}
