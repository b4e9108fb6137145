/*
 * Answers a page's file-upload request, holding a single pending callback in static state.
 * openChooser stores the callback and shows a two-option dialog. The dialog listeners start a
 * camera or gallery activity, and the activity's result comes back through handleActivityResult as
 * a Uri array. deliverResult is the only place the callback is called and cleared, so each request
 * gets exactly one answer. That answer is null on cancel or on any failure.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Handles file upload requests from ads (image upload only).
 */
class FileChooserHelper {
	/**
	 * MIME filter for the gallery intent, so only images are offered.
	 */
	private static String mimeType = "image/*";
	private static ValueCallback<Uri[]> filePathCallback = null;

	static boolean openChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params)
	{
		// An earlier request still waiting is answered with null before it is replaced, so that
		// page is not left waiting forever.
		if (filePathCallback != null)
		{
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = callback;
		showChooserDialog();
		// Returning true tells the WebView that this client owns the request and will call the
		// callback.
		return true;
	}

	private static void showChooserDialog()
	{
	    // The order must match the indices in ChooserClickListener: 0 launches the camera, 1 the
	    // gallery.
	    final CharSequence[] options = { "Take Photo", "Choose from Library" };
	    AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getActivity());
	    builder.setTitle("Add Photo!");
	    builder.setItems(options, new ChooserClickListener());
	    builder.setOnCancelListener(new ChooserCancelListener());
	    builder.show();
	}

	static void launchCamera()
	{
		try
		{
			Activity activity = Utils.getActivity();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// If no app can handle image capture, the request is answered with null instead of
			// staying pending.
			if (intent.resolveActivity(activity.getPackageManager()) != null)
				activity.startActivityForResult(intent, 143591);
			else
				deliverResult(null);
		}
		catch (Exception e)
		{
			deliverResult(null);
		}
	}

	static void launchGallery()
	{
		try
		{
			Intent intent = new Intent();
			intent.setType(mimeType);
			intent.setAction(Intent.ACTION_GET_CONTENT);
			Activity activity = Utils.getActivity();
			activity.startActivityForResult(
					Intent.createChooser(intent, "Select File"),
					143592);
		}
		catch (Exception e)
		{
			deliverResult(null);
		}
	}

	static void deliverResult(Uri[] results)
	{
		if (filePathCallback != null)
		{
			filePathCallback.onReceiveValue(results);
		}
		filePathCallback = null;
	}

	/**
	 * Returns false for request codes it did not start, so the caller can handle them elsewhere.
	 * 143591 is the camera code and 143592 the gallery code, the same values used when launching.
	 */
	static boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean handled = true;
		switch (requestCode)
		{
			case 143591:
				handleCameraResult(requestCode, resultCode, data);
				break;
			case 143592:
				handleGalleryResult(requestCode, resultCode, data);
				break;
			default:
				handled = false;
		}
		return handled;
	}

	private static void handleCameraResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != Activity.RESULT_OK)
		{
			deliverResult(null);
			return;
		}

		Uri[] result = null;
		try
		{
			// On matched devices the thumbnail bitmap in the intent extras is written as a PNG
			// under DCIM. On all others, the newest image in the media store is taken to be the
			// photo just captured.
			if (isLegacyCameraDevice())
			{
				// Extract image from the results
				Bitmap photo = (Bitmap) data.getExtras().get("data");

				// Convert it to PNG
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument 0 has no effect.
				photo.compress(Bitmap.CompressFormat.PNG, 0, bytes);
				byte[] b = bytes.toByteArray();

				// Save it as a temporal PNG file
				long time = System.currentTimeMillis();
				String fileName = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM ) + "/GL" + time + ".png";
				File fo = new File(fileName);
				fo.createNewFile();
				FileOutputStream fos = new FileOutputStream(fo);
				try
				{
					fos.write(b);
					fos.flush();
				}
				finally
				{
					fos.close();
				}
				result = new Uri[] { Uri.fromFile(new File(fileName)) };
			}
			else // Query device DB for an Uri to the image
			{
				// which columns to return
				String[] projection = new String[] {
						MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA
				};

				// Sorting by _ID descending puts the most recently added image first. The loop
				// then skips rows whose file path is null.
				Cursor c = Utils.getActivity().managedQuery(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, null, null, MediaStore.Images.ImageColumns._ID + " DESC");

				c.moveToFirst();
				do
				{
					final String path = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
					if (path != null)
					{
						result = new Uri[] { Uri.fromFile(new File(path)) };
						break;
					}
				} while (c.moveToNext());
			}
		}
		catch (Exception e) {} // Ignored

		// Any exception above leaves result null, so the callback is still answered.
		deliverResult(result);
	}

	private static void handleGalleryResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != Activity.RESULT_OK)
		{
			deliverResult(null);
			return;
		}
		Uri[] result = null;
		try
		{
			// When no data string came back, Uri.parse throws and the page receives null.
			result = new Uri[] { Uri.parse(data.getDataString()) };
		}
		catch (Exception e) {} // Ignored
		deliverResult(result);
	}

	private static boolean isLegacyCameraDevice()
	{
		// Matches by substring of the lowercased model name; for example, "Nexus 5X" counts
		// because it contains "nexus".
		final String model = Build.MODEL.toLowerCase();
		if (model.contains("nexus")
				|| model.contains("asus")
				|| model.contains("sm-g928f"))
			return true;
		else return false;
	}
}
