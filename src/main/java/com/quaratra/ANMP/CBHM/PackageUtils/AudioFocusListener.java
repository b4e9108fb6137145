/*
 * Forwards Android audio focus changes to native code. A focus gain reports true, and a permanent
 * or transient loss reports false. Any other change, such as a loss that only asks for ducking,
 * matches no case and is ignored.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
	@Override
    public void onAudioFocusChange(int focusChange)
	{
        switch(focusChange)
		{
            case AudioManager.AUDIOFOCUS_GAIN:
            	JNIBridge.NativeAudioFocusChanged(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            	JNIBridge.NativeAudioFocusChanged(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            	JNIBridge.NativeAudioFocusChanged(false);
                break;
        }
	}
}
