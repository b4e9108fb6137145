package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;

import java.net.ProxySelector;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * The confirm dialog, whose answer the game reads from dialogAnswered and dialogConfirmed. Started
 * as a plug-in, it asks for audio focus for the game's music and installs the proxy rule.
 */
public class AndroidUtils implements PluginLifecycle
{
	static boolean dialogAnswered = false;
	static boolean dialogConfirmed = false;

	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		AudioManager audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(new AudioFocusListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// A recreated activity starts the plug-ins again; the rule wraps the original selector once.
		if (!(ProxySelector.getDefault() instanceof ProxyBypassSelector))
		{
			ProxySelector.setDefault(new ProxyBypassSelector(ProxySelector.getDefault()));
		}
	}

	public static void ShowConfirmDialog(String title, String message, boolean cancelable)
	{
		dialogAnswered = false;
		dialogConfirmed = false;
		SUtils.getActivity().runOnUiThread(new ConfirmDialogTask(title, message, cancelable));
	}
}
