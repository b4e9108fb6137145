/*
 * Copies ClipboardPlugin.clipText to the system clipboard as plain text, using the context stored
 * in ClipboardPlugin; both must be set before the task runs.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

final class ClipboardCopyTask implements Runnable
{
	@Override
	public void run()
	{
	  // Any exception, for example from a null clipboard service, is swallowed, so a failed copy
	  // leaves the clipboard unchanged.
	  try
	  {
	      ClipboardManager clipboard = (ClipboardManager) ClipboardPlugin.context.getSystemService(Context.CLIPBOARD_SERVICE);
	      ClipData clip = ClipData.newPlainText("text label", ClipboardPlugin.clipText);
	      clipboard.setPrimaryClip(clip);
	  }
	  catch(Exception e)
	  {
	  }
   }
}
