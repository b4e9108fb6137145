package com.solsatra.glads;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Volume change observer.
 */
public class VolumeObserver extends ContentObserver
{
	/** Ads object that will be notified */
	AndroidAds ads;
	/** Last known volume. Needed to compare against the current volume */
	int lastVolume = -1;

	/**
	 * Setup the ContentObserver, get a reference to the ads.
	 * @param ads AndroidAds instance that will be notified
	 */
	public VolumeObserver(AndroidAds ads)
	{
		super(new Handler(Utils.getContext().getMainLooper()));
		this.ads = ads;
		lastVolume = currentVolume();
		Context context = Utils.getContext();
		context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
	}

	/**
	 * @return Current device volume
	 */
	int currentVolume()
	{
		Context context = Utils.getContext();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/** @see android.database.ContentObserver#deliverSelfNotifications() */
	@Override
	public boolean deliverSelfNotifications()
	{
		return super.deliverSelfNotifications();
	}

	/** Notifies the ads object when the music stream volume changed */
	@Override
	public void onChange(boolean selfChange)
	{
		super.onChange(selfChange);
		int newVolume = currentVolume();
		if (newVolume != lastVolume)
		{
			ads.OnVolumeChanged();
			lastVolume = newVolume;
		}
	}

	/** Unregister our listener to cleanup AndroidAds object */
	public void unregister()
	{
		Context context = Utils.getContext();
		context.getContentResolver().unregisterContentObserver(this);
	}
}
