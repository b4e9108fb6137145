package com.solsatra.ingamebrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;

/**
 * A full-screen page over the game for "browser:" and "survey:" links. Links on the page open in
 * it too; back closes it.
 */
public class InGameBrowser extends Activity
{
    static final String EXTRA_URL = "url";

    public static void showInGameBrowserWithUrl(String url)
    {
        Activity activity = SUtils.getActivity();
        activity.startActivity(new Intent(activity, InGameBrowser.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
