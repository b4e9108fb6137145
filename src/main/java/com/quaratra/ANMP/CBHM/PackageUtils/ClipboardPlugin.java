/*
 * Keeps the activity from onPluginStart as its context, and on each copy stores the text in the
 * static clipText before posting ClipboardCopyTask to the UI thread.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.CBHM.PackageUtils.plugin.PluginLifecycle;

/**
 * Copies text from the game to the system clipboard.
 */
public class ClipboardPlugin implements PluginLifecycle
{
	static Context context = null;
	static String clipText = null;

	@Override
	public void onPluginStart(Activity act, ViewGroup layout)
	{
		context = act;
	}

	public static void CopyToClipboard(String text)
	{
		// Stored before the post, so the field already holds this text when the task runs.
		clipText = text;
		SUtils.getActivity().runOnUiThread(new ClipboardCopyTask());
	}
}
