package com.solsatra.glads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for popup windows.
 */
class PopupWebViewClient extends WebViewClient
{
    final AdChromeClient parent;
    final long creationTime;

    PopupWebViewClient(AdChromeClient parent, long creationTime)
    {
        this.parent = parent;
        this.creationTime = creationTime;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        parent.webViewHost.OnCreateWindow(creationTime, url);
        view.destroy();  // Release this webView because we don't need it anymore.
    }
}
