/*
 * Tests the WebView pop-up drawn over the Unity view and the in-game browser. setUp starts the
 * game, takes the Unity view and builds a PopUpsViewComponent on a PopUpsManager for them.
 * showComponent(true, url) adds a container as the top child and loads a page that stays GONE. The
 * page shows, reporting OnViewState VISIBLE, only once the client has seen onPageStarted and
 * onPageFinished and a layout pass has run. Links go through shouldOverrideUrlLoading and are
 * opened by scheme. Hide, load errors and requestExit report INVISIBLE, and releaseView drops the
 * WebView and its container.
 */
package com.quaratra.ANMP.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.quaratra.ANMP.CBHM.Game;
import com.quaratra.ANMP.CBHM.UnityMainActivity;
import com.solsatra.ingamebrowser.InGameBrowser;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class PopUpsTest
{
    /**
     * The integer forms of the view states, as they appear in OnViewState calls.
     */
    private static final int VISIBLE = PopUpsManager.ViewState.E_VS_VISIBLE.getValue();
    private static final int INVISIBLE = PopUpsManager.ViewState.E_VS_INVISIBLE.getValue();

    private UnityMainActivity activity;
    private ViewGroup unityView;
    private PopUpsViewComponent popup;

    @Before
    public void setUp()
    {
        activity = Game.start().get();
        unityView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        popup = new PopUpsViewComponent(new PopUpsManager(activity, unityView));
    }

    private static void layout()
    {
        // Advances the main looper clock by 100 ms and runs what became due, letting posted layout
        // and JavaScript steps complete.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The page's offset inside its full-screen container, and its measured size. */
    private static java.util.List<Integer> placeOf(WebView page)
    {
        // x and y become the container's padding and width and height the page's measured size, so
        // setBounds(10, 20, 300, 200) reads back as [10, 20, 300, 200].
        View container = (View) page.getParent();
        return Arrays.asList(container.getPaddingLeft(), container.getPaddingTop(), page.getMeasuredWidth(), page.getMeasuredHeight());
    }

    private WebViewClient client()
    {
        return shadowOf(popup.webView).getWebViewClient();
    }

    /** Shows the page and lets it finish loading, as the WebView would. */
    private WebView showLoaded(String url)
    {
        // The bounds are set before showing so the page has a size when it is laid out.
        popup.setBounds(10, 20, 300, 200);
        assertEquals(PopUpsManager.PopUpsError.E_SUCCESSFUL, popup.showComponent(true, url));
        WebView page = popup.webView;
        client().onPageStarted(page, url, null);
        client().onPageFinished(page, url);
        layout();
        return page;
    }

    /**
     * Shows a fresh loaded page, requires the client to take over the link, and returns the
     * activity that was started, or null if none was.
     */
    private Intent follow(String link)
    {
        WebView page = showLoaded("https://popup.invalid/");
        assertTrue(client().shouldOverrideUrlLoading(page, link));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void popupShowsOverTheGameAndTalksToThePage()
    {
        popup.setBounds(10, 20, 300, 200);
        assertEquals(PopUpsManager.PopUpsError.E_SUCCESSFUL, popup.showComponent(true, "https://popup.invalid/offer"));
        WebView page = popup.webView;
        assertEquals("https://popup.invalid/offer", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, page.getVisibility());
        // The container is appended as the top child of the Unity view, drawn above the game.
        assertEquals(unityView.getChildCount() - 1, unityView.indexOfChild(popup.container));

        client().onPageStarted(page, "https://popup.invalid/offer", null);
        client().onPageFinished(page, "https://popup.invalid/offer");
        layout();
        assertEquals(Collections.singletonList(VISIBLE), NativeCalls.named("OnViewState").get(0));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(VISIBLE, popup.getViewState());
        assertEquals(Arrays.asList(10, 20, 300, 200), placeOf(page));

        // New bounds move and resize the page once a layout pass has run.
        popup.setBounds(40, 50, 120, 80);
        layout();
        assertEquals(Arrays.asList(40, 50, 120, 80), placeOf(page));

        popup.runJavascript("start()");
        layout();
        assertEquals("javascript:start()", shadowOf(page).getLastLoadedUrl());
        // German formatting would use a decimal comma, yet the expected 1.500000 shows the value
        // is formatted with a point and six decimals.
        Locale.setDefault(Locale.GERMANY);
        popup.sendControllerEvent(3, 1.5);
        layout();
        assertEquals("javascript:onControllerEvent(3, 1.500000)", shadowOf(page).getLastLoadedUrl());
        // The number is handed back untouched with the result string in OnJavaScriptEvaluation,
        // letting the caller match the reply to its request.
        popup.evaluateJavascript("score()", 77L);
        layout();
        assertEquals("javascript:score()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"12\"");
        assertEquals(Arrays.asList("\"12\"", 77L), NativeCalls.named("OnJavaScriptEvaluation").get(0));
        // Page console output is forwarded as Log level 1 in the form "message -- From line N".
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage("ready", "offer.js", 9, ConsoleMessage.MessageLevel.LOG));
        assertTrue(NativeCalls.named("Log").contains(Arrays.asList(1, "ready -- From line 9")));

        popup.hideComponent();
        layout();
        assertEquals(Collections.singletonList(INVISIBLE), NativeCalls.named("OnViewState").get(1));
        assertEquals(INVISIBLE, popup.getViewState());
        assertEquals(View.GONE, popup.webView.getVisibility());

        // After release the WebView field is null and the container is no longer a child of the
        // Unity view.
        popup.releaseView();
        assertNull(popup.webView);
        assertEquals(-1, unityView.indexOfChild(popup.container));
    }

    @Test
    public void linksAreTrackedHideThePopupAndOpenByScheme()
    {
        // xpromo:package becomes a market details intent. The raw link is reported through
        // OnAssetTracking, and following it hides the pop-up.
        Intent store = follow("xpromo:com.example.racer");
        assertEquals("market://details?id=com.example.racer", store.getDataString());
        assertTrue(NativeCalls.named("OnAssetTracking").contains(Collections.singletonList("xpromo:com.example.racer")));
        assertEquals(INVISIBLE, popup.getViewState());

        assertEquals("https://news.invalid/a", follow("https://news.invalid/a").getDataString());

        Intent browser = follow("browser:https://help.invalid/");
        assertEquals(InGameBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://help.invalid/", browser.getStringExtra("url"));

        popup.setSurveySuffix("?u=1");
        assertEquals("https://survey.invalid/q?u=1", follow("survey:https://survey.invalid/q").getStringExtra("url"));

        // exit:, autoexit: and unknown schemes start no activity.
        assertNull(follow("exit:"));
        assertNull(follow("autoexit:"));
        assertNull(follow("unknown:thing"));
    }

    @Test
    public void linkThatNoAppOpensIsLoggedAndDropped()
    {
        // With activity checks on, nothing resolves the market intent, so the link is logged at
        // level 3 and dropped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertNull(follow("xpromo:com.example.racer"));

        assertTrue(NativeCalls.named("Log").contains(Arrays.asList(3, "No app can open market://details?id=com.example.racer")));
    }

    @Test
    public void requestExitSendsKeySixteenAndHidesOnlyWhatShows()
    {
        // requestExit answers false while nothing is shown.
        assertFalse(popup.requestExit());

        WebView page = showLoaded("https://popup.invalid/");
        Locale.setDefault(Locale.GERMANY);
        // While a page shows, requestExit sends controller key 16 with value 0 to it, reports
        // exit: for tracking and hides the pop-up; a second call answers false.
        assertTrue(popup.requestExit());
        layout();

        assertEquals("javascript:onControllerEvent(16, 0.000000)", shadowOf(page).getLastLoadedUrl());
        assertTrue(NativeCalls.named("OnAssetTracking").contains(Collections.singletonList("exit:")));
        assertEquals(INVISIBLE, popup.getViewState());
        assertFalse(popup.requestExit());
        assertEquals(PopUpsManager.PopUpsError.E_UNDEFINED, popup.showComponent(false, ""));
    }

    @Test
    public void loadErrorReportsAndHidesAShownPopup()
    {
        WebView page = showLoaded("https://popup.invalid/");

        // An error after the page was shown sends OnErrorMessage with the E_UNDEFINED value and
        // then hides it, which is the second OnViewState call.
        client().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://popup.invalid/");

        assertEquals(Collections.singletonList(PopUpsManager.PopUpsError.E_UNDEFINED.getValue()), NativeCalls.named("OnErrorMessage").get(0));
        assertEquals(Collections.singletonList(INVISIBLE), NativeCalls.named("OnViewState").get(1));
    }

    @Test
    public void pageThatFailedToLoadStaysHiddenWhenItFinishes()
    {
        popup.setBounds(10, 20, 300, 200);
        popup.showComponent(true, "https://popup.invalid/");
        WebView page = popup.webView;
        client().onPageStarted(page, "https://popup.invalid/", null);
        // An error between start and finish keeps the page GONE even after onPageFinished, and no
        // view state is reported.
        client().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://popup.invalid/");
        client().onPageFinished(page, "https://popup.invalid/");
        layout();

        assertTrue(NativeCalls.named("OnViewState").isEmpty());
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void hideWithoutAPopupAnswersUndefinedAndStateStartsInvisible()
    {
        // A new component starts invisible. Hiding without a shown pop-up answers E_UNDEFINED and
        // creates no WebView.
        assertEquals(INVISIBLE, popup.getViewState());
        assertEquals(PopUpsManager.PopUpsError.E_UNDEFINED, popup.showComponent(false, ""));
        assertNull(popup.webView);
    }

    @Test
    public void inGameBrowserShowsTheUrlWithJavaScriptAndBackClosesIt()
    {
        Intent start = new Intent(activity, InGameBrowser.class).putExtra("url", "https://help.invalid/");
        InGameBrowser browser = Robolectric.buildActivity(InGameBrowser.class, start).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals("https://help.invalid/", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The in-game browser does not override links, so they load inside its own WebView, and
        // back finishes it.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://help.invalid/next"));

        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
