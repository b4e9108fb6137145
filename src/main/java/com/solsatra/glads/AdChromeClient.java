package com.solsatra.glads;

import android.net.Uri;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that handles onCreateWindow according to the native layer's
 * decision.
 */
public class AdChromeClient extends WebChromeClient
{
	AndroidWebView webViewHost;	
	
	AdChromeClient(AndroidWebView webViewHost) { this.webViewHost = webViewHost; }
	
	/**
	 * Opens the requested window in a new WebView or a modal browser
	 * depending on what the native layer requested.
	 */
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog,
                                  boolean userGesture, Message resultMsg)
    {
        if (webViewHost.openWithModalWebview)
            openInModalWebview(resultMsg);
        else
            openInNewWebView(view, resultMsg);
        return true;
    }

    /**
     * Opens the requested window in a new WebView.
     * The url that this WebView starts loading is passed to OnCreateWindow
     * together with the time the window was requested.
     */
    private void openInNewWebView(WebView parent, Message resultMsg)
    {
        // Setup WebView, setup a callback that gets data when a new URL is loaded
        final long timeStamp = webViewHost.GetTime();

        WebView newWebView = new WebView(parent.getContext());
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.setWebViewClient(new PopupWebViewClient(this, timeStamp));

        // Setup the transport object so we return this newly created WebView
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
    }

    /**
     * Launches a modal web view for the requested window. The url is not
     * known yet, so OnCreateWindow is notified with a placeholder.
     */
    private void openInModalWebview(Message resultMsg)
    {
        try
        {
            AndroidDevice.LaunchModalWebView(webViewHost.modalWebviewParams, resultMsg);
            webViewHost.OnCreateWindow(webViewHost.GetTime(), "ignored");
        }
        catch (Exception e) {}
    }
    
	/**
	 * Deny all requested permissions, so an ad page gets no camera or microphone.
	 */
	@Override
	public void onPermissionRequest(PermissionRequest request)
	{
		request.deny();
	}

    /** Empty handler */
    @Override
    public void onCloseWindow(WebView window) {}
    
	@Override
	public boolean onShowFileChooser(
			WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		return FileChooserHelper.openChooser(filePathCallback, fileChooserParams);
	}
}
