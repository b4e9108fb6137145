/*
 * Owns one popup WebView inside a full-screen RelativeLayout container on the manager's parent
 * layout, and runs its show, hide, exit and script flow for PopUpsBridgeClass. showComponent
 * discards and rebuilds the WebView, loads the URL and queues a VisibilityUpdater; the nested
 * PopUpsWebViewClient then routes page events to onPageLoadStarted, onPageLoadFinished,
 * onLoadError and shouldOverrideUrl. These share the flags showRequested, controlVisible,
 * pageLoaded and navigating, which decide whether a finished page is shown and what getViewState
 * reports. setBounds must run before the first showComponent(true), because createContainer and
 * createLayoutParams read bounds. Scripts are posted onto the WebView as javascript: URLs or
 * evaluations.
 */
package com.quaratra.ANMP.popups;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.Locale;

import com.quaratra.ANMP.CBHM.GLUtils.TopLayer;

public class PopUpsViewComponent
{
    PopUpsManager manager = null;
    WebView webView = null;
    RelativeLayout container = null;
    /**
     * Appended to the target of survey: links in shouldOverrideUrl; set through setSurveySuffix.
     */
    String surveySuffix = "";

    /**
     * Recreated with each WebView, so its hasError and exitRequested flags belong to that one
     * view.
     */
    private PopUpsWebViewClient webViewClient;
    /**
     * Left and top offset, applied as container padding, and the size of the WebView, all in
     * pixels.
     */
    class Bounds
    {
        public int x,y,width,height;
        public Bounds(int x_,int y_,int width_,int height_)
        {
            x=x_;y=y_;width=width_;height=height_;
        }
    };

    Bounds bounds = null;

    public PopUpsViewComponent(PopUpsManager manager_)
    {
        manager = manager_;
    }

    /**
     * Stores the new bounds and queues PopUpsLayoutUpdater on the UI thread; an existing popup is
     * moved at once, otherwise the bounds wait for the next built view.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        bounds = new Bounds(x,y,width,height);
        manager.getActivity().runOnUiThread(new PopUpsLayoutUpdater(this));
    }

    public void runJavascript(final String command)
    {
        // Does nothing while no WebView exists, for example before the first show.
        if (null != webView)
        {
            final String commandToRun = "javascript:" + command;

            // Posting runs the load on the UI thread; loading a javascript: URL runs the command
            // in the current page.
            webView.post(new UrlLoader(this, commandToRun));
        }
    }

    public void evaluateJavascript(final String command, final long callbackId) {
        PopUpsBridgeClass.Log(1, "Calling Javascript: " + command,
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                110);

        if (null != webView) {
            final String commandToRun = "javascript:" + command;
            // The javascript: prefix is parsed by JavaScript as a statement label, so evaluation
            // still runs the command and its result reaches JavascriptResultCallback with
            // callbackId.
            webView.post(new JavascriptEvaluator(this, commandToRun, callbackId));
        }
    }

    public void setSurveySuffix(String suffix)
    {
        surveySuffix = suffix;
    }

    /**
     * Needs an existing WebView; the arguments are 0-255 channels combined by Color.argb, so (128,
     * 255, 0, 0) gives half-transparent red.
     */
    public void setBackgroundColor(int a,int r, int g, int b)
    {
        webView.setBackgroundColor(Color.argb(a, r, g, b));
    }

    /**
     * Example: key 16 and value 0.0 give onControllerEvent(16, 0.000000). %f prints six decimals
     * with a point, whatever the default locale.
     */
    public void sendControllerEvent(final int key, final double value)
    {
        final String data = String.format(Locale.US, "onControllerEvent(%d, %f)", key,value);

        // Goes through runJavascript, so the event is dropped when no WebView exists.
        runJavascript(data);
    }

    /**
     * When a WebView exists, hides it, removes its container from the parent layout, then destroys
     * and drops it; the client reference is cleared even when no WebView existed.
     */
    private void destroyWebView()
    {
        if ( null != webView )
        {
            webView.setVisibility(View.GONE);

            manager.getParentLayout().removeView(container);

            container = null;

            webView.destroy();

            webView = null;
        }

        if ( null != webViewClient)
        {
            webViewClient = null;
        }
    }

    /**
     * Kept so PopUpsLayoutUpdater can resize the same WebView by editing its width and height.
     */
    RelativeLayout.LayoutParams layoutParams = null;

    private RelativeLayout.LayoutParams createLayoutParams()
    {
        // Sized from bounds and pinned to the container's top-left corner; the offset comes from
        // the container's padding, not from margins.
        RelativeLayout.LayoutParams ret = new RelativeLayout.LayoutParams(bounds.width , bounds.height);
        ret.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ret.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return ret;
    }

    /**
     * Order matters: the container must exist before the WebView is added to it, and webViewClient
     * must be built before configureWebView attaches it, or the view would get a null client.
     */
    private void createWebView()
    {
        createContainer();

        webViewClient = new PopUpsWebViewClient();

        webView = new WebView(manager.getActivity());

        configureWebView(webView);

        layoutParams = createLayoutParams();

        container.addView(webView, layoutParams);

        TopLayer.Present(container);

        webView.bringToFront();

        PopUpsBridgeClass.Log(1, "Creating web view",
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                180);
    }

    /**
     * Builds a full-screen container on the parent layout whose start and top padding are bounds.x
     * and bounds.y, so the WebView's corner sits at that offset (start is left in left-to-right
     * layouts).
     */
    private void createContainer() {
        container = new RelativeLayout(manager.getActivity());
        container.setPaddingRelative(bounds.x, bounds.y, 0, 0);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        manager.getParentLayout().addView(container,containerParams);
    }

    boolean controlVisible = false;
    private boolean showRequested = false;
    private boolean navigating = false;
    boolean pageLoaded = false;

    private boolean loadAttempted = false;
    private boolean pageReady = false;
    private final boolean initialized = true;
    /**
     * A show always destroys and recreates the WebView, then loads _url. The page stays GONE until
     * onPageLoadFinished or VisibilityUpdater shows it. A hide with no WebView returns E_UNDEFINED at
     * once. Any other hide recreates a blank WebView and also returns E_UNDEFINED.
     */
    public PopUpsManager.PopUpsError showComponent(boolean bShow, String _url)
    {
        // getViewState, requestExit and onPageLoadFinished read this flag to decide visibility.
        showRequested = bShow;
        PopUpsManager.PopUpsError ret  = PopUpsManager.PopUpsError.E_UNDEFINED;
        PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() start",
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                193);

        // Hiding with no WebView only logs and returns E_UNDEFINED; no view is built and no
        // VisibilityUpdater is queued.
        if ((!bShow) && (null == webView))
        {
            PopUpsBridgeClass.Log(2, "PopUpsViewComponent.ShowComponent() error: (false == bShow && null == webView) is true",
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    197);
            return ret;
        }

        if (bShow)
        {
            PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() creating view",
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    204);

            // Any current page is discarded, so each show starts a fresh WebView whose client
            // flags are both false.
            destroyWebView();

            createWebView();

            if (null != webView)
            {
                PopUpsBridgeClass.Log(1, "PopUpsViewComponent.ShowComponent() loading file",
                        "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                        208);

                if (null != manager)
                {
                    webView.loadUrl(_url);
                    // Success means only that the load was started; load failures arrive later
                    // through onLoadError.
                    ret = PopUpsManager.PopUpsError.E_SUCCESSFUL;
                }
            }
            else
            {
                ret = PopUpsManager.PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
            }
        }

        if (!bShow)
        {
            // A hide also rebuilds a blank, GONE WebView, so webView is non-null afterwards and a
            // later hide does not return early.
            destroyWebView();
            createWebView();
        }

        // Queued for both show and hide. VisibilityUpdater reads pageLoaded, which showComponent
        // does not reset, so after an earlier page finished without a later load error, a new show
        // is made visible at once.
        manager.getActivity().runOnUiThread(new VisibilityUpdater(this, bShow));

        return ret;
    }


    /**
     * JavaScript is enabled so runJavascript, evaluateJavascript and onControllerEvent calls work;
     * the view starts transparent and GONE, console output goes to ConsoleLogClient and page
     * events go to webViewClient.
     */
    private void configureWebView(WebView webView)
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ConsoleLogClient(this));

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.GONE);

        // On API 11 and later the WebView is drawn in a software layer rather than with hardware
        // acceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Checks in order: a requested show with a WebView is VISIBLE; a loaded page not shown, any
     * seen navigation, or no loaded page is INVISIBLE; anything else is UNDEFINED. Example: after
     * a hide, showRequested is false and VisibilityUpdater has set controlVisible false, so once
     * any page has loaded it reports INVISIBLE.
     */
    public int getViewState()
    {
        if(webView != null && showRequested){
            return PopUpsManager.ViewState.E_VS_VISIBLE.getValue(); }
        else
        if (webView != null && !controlVisible && pageLoaded) {
            return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue(); }
        else
        if (navigating) {
            return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue(); }
        else
        if (!pageLoaded) {
            return PopUpsManager.ViewState.E_VS_INVISIBLE.getValue(); }
        else
        { return PopUpsManager.ViewState.E_VS_UNDEFINED.getValue(); }
    }

    /**
     * Like destroyWebView, but also detaches the WebView from its container before destroying it;
     * createWebView sets container and webView together, so container is non-null whenever webView
     * is.
     */
    public void releaseView()
    {
        if (null != webView)
        {
            webView.setVisibility(View.GONE);

            manager.getParentLayout().removeView(container);

            container.removeView(webView);

            webView.destroy();

            webView = null;

            container = null;
        }

        if ( null != webViewClient)
        {
            webViewClient = null;
        }

    }

    /**
     * Acts only while a show is requested; otherwise it returns false. exitRequested stops
     * onPageLoadFinished from showing the view again. Key 16 is then sent and the popup hidden, both
     * on the WebView's thread.
     */
    public Boolean requestExit()
    {
        if ((null != webView) && (showRequested))
        {
            PopUpsBridgeClass.OnAssetTracking("exit:");
            webViewClient.exitRequested = true;
            webView.post(new ControllerExitRunnable(this));

            return true;
        }

        return false;
    }


    /**
     * Rebuilds a blank hidden WebView through showComponent(false), makes the container ignore
     * clicks, then reports E_VS_INVISIBLE to the bridge, even when no WebView existed and nothing
     * was hidden.
     */
    public void hideComponent()
    {
        showComponent(false, "");

        try {
            if (null != container)
            {
                container.setClickable(false);
            }
        }
        catch (Exception e)
        {
            PopUpsBridgeClass.Log(3, "HideComponent error: " + e.getMessage(),
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    330);
        }

        PopUpsBridgeClass.OnViewState(PopUpsManager.ViewState.E_VS_INVISIBLE.getValue());
    }

    /**
     * Handles every link the page navigates to: it reports the URL for asset tracking, hides the
     * popup, then acts by prefix. goto: only logs; exit:, autoexit: and unknown schemes set
     * exitRequested; xpromo: opens the text after the prefix through manager.openLink; http: and
     * https: open the full URL; browser: and survey: open the in-game browser.
     */
    private boolean shouldOverrideUrl(final PopUpsWebViewClient webViewClient, WebView view, String url)
    {
        String redirectUrl = "";

        PopUpsBridgeClass.OnAssetTracking(url);

        hideComponent();

        if (url.startsWith("goto:"))
        {
            PopUpsBridgeClass.Log(1, "goto: prefix detected with url " + url,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    340);
        }
        else if (url.startsWith("exit:")
                || url.startsWith("autoexit:"))
        {
            PopUpsBridgeClass.Log(1, "exit: prefix detected with url " + url,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    343);

            webViewClient.exitRequested = true;
        }
        else if (url.startsWith("xpromo:"))
        {
            PopUpsBridgeClass.Log(1, "xpromo: prefix detected with url " + url,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    346);

            String appId = url.replace("xpromo:","");

            manager.openLink(appId);
        }
        else if (url.startsWith("http:")
                || url.startsWith("https:"))
        {
            PopUpsBridgeClass.Log(1, "http: prefix detected with url " + url,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    349);

            manager.openLink(url);
        }
        else if (url.startsWith("browser:"))
        {
            redirectUrl = url.replace("browser:", "");
        }
        else if (url.startsWith("survey:"))
        {
            // replace removes every occurrence of the prefix, not only the leading one;
            // survey:form with suffix &s=2 gives form&s=2.
            redirectUrl = url.replace("survey:", "") + surveySuffix;
        }
        else
        {
            webViewClient.exitRequested = true;
        }

        if (redirectUrl != "")
        {
            PopUpsBridgeClass.Log(1, "Redirect url: " + redirectUrl,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    365);
            com.solsatra.ingamebrowser.InGameBrowser.showInGameBrowserWithUrl(redirectUrl);
        }

        // Returning true keeps the WebView from loading the URL itself, whatever the prefix.
        return true;
    }

    /**
     * Marks this client as failed so onPageLoadFinished skips the page, clears pageLoaded, reports
     * E_UNDEFINED through OnErrorMessage, and hides the popup only if it was showing.
     */
    private void onLoadError(PopUpsWebViewClient webViewClient, WebView view, int errorCode, String description, String failingUrl)
    {
        webViewClient.hasError = true;

        pageLoaded = false;
        pageReady = false;
        loadAttempted  = true;

        PopUpsBridgeClass.Log(3, "failed loading url" + failingUrl,
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                377);

        PopUpsBridgeClass.OnErrorMessage(PopUpsManager.PopUpsError.E_UNDEFINED.getValue());

        if (controlVisible)
        {
            hideComponent();
        }
    }

    /**
     * Skipped after an exit request or a load error. Otherwise it always reports E_VS_VISIBLE to the bridge, but
     * shows the view only if a show is still requested.
     */
    private void onPageLoadFinished(PopUpsWebViewClient webViewClient, WebView view, String url)
    {
        if (!webViewClient.exitRequested && !webViewClient.hasError)
        {
            PopUpsBridgeClass.OnViewState(PopUpsManager.ViewState.E_VS_VISIBLE.getValue());

            PopUpsBridgeClass.Log(1, "Page finished loading " + url,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    389);

            int visibility = view.getVisibility();

            if (!showRequested)
            {
                PopUpsBridgeClass.Log(2, "Control not visible",
                        "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                        394);

                controlVisible = false; visibility = View.GONE;
            }
            else
            {
                PopUpsBridgeClass.Log(1, "Control visible",
                        "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                        398);

                controlVisible = true; visibility = View.VISIBLE;
            }

            // Set only here, so from now on VisibilityUpdater applies the requested visibility
            // instead of forcing GONE.
            pageLoaded = true;

            PopUpsBridgeClass.Log(1, "Setting visibility " + visibility + " expected " + View.VISIBLE,
                    "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                    404);

            view.setVisibility(visibility);

            pageReady = true;
            loadAttempted  = true;
        }
    }

    private void onPageLoadStarted(PopUpsWebViewClient webViewClient, WebView view, String url, Bitmap favicon)
    {
        PopUpsBridgeClass.Log(1, "navigating to " + url,
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                411);

        // Each new navigation clears the client's error and exit flags, so an earlier failed or
        // exited page does not block this one; navigating makes getViewState report INVISIBLE
        // whenever no show is requested.
        webViewClient.hasError     = false;
        webViewClient.exitRequested = false;
        navigating = true;
    }

    /**
     * Forwards WebView callbacks to the outer component's methods, passing itself so they can read
     * and set this view's own flags.
     */
    private class PopUpsWebViewClient extends WebViewClient
    {
        /**
         * Set by onLoadError and cleared when the next page starts loading.
         */
        public boolean hasError     = false;
        /**
         * Set by requestExit and by exit-type or unknown links; while true, onPageLoadFinished
         * ignores the finished page.
         */
        public boolean exitRequested = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return shouldOverrideUrl(this, view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            onLoadError(this, view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, final String url)
        {
            onPageLoadFinished(this, view, url);
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon)
        {
            onPageLoadStarted(this, view, url, favicon);
        }
    }
};
