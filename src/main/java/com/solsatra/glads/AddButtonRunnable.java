/*
 * Builds an image button from the given encoded image bytes, stores it in the view's button map
 * under its id, and places it in the ad web view. Clicks go through ButtonClickListener, which
 * sends the button's id to the native side. RemoveButtonRunnable later finds the button by that
 * same id.
 */
package com.solsatra.glads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

/** Adds a button inside the web view */
class AddButtonRunnable implements Runnable
{
	final AndroidWebView view;
	final int id, x, y, width, height;
	final byte[] imageData;

	AddButtonRunnable(AndroidWebView view, int id, byte[] imageData, int x, int y, int width, int height)
	{
		this.view = view;
		this.id = id;
		this.imageData = imageData;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		ImageButton button = new ImageButton(Utils.getContext());
		button.setId(id);
		button.setOnClickListener(new ButtonClickListener(this));
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setScaleType(ImageView.ScaleType.CENTER_CROP);
		button.setPadding(0, 0, 0, 0);
		// decodeByteArray returns null for bytes that are not a decodable image, and the button
		// then shows no image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		button.setImageBitmap(bitmap);
		view.buttons.put(id, button);
		view.webView.addView(button, new AbsoluteLayout.LayoutParams(x, y, width, height));
	}
}
