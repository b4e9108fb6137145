/*
 * Robolectric tests of the small plugins a running game calls: permission and confirm dialogs, the
 * clipboard, the logo overlay, audio focus and the proxy rule installed at start. setUp starts the
 * game through Game.start, which also clears NativeCalls, and keeps the resumed activity the
 * plugins act on. Dialog tests take the latest AlertDialog, click a button and idle the main
 * looper so the click handler runs. They then read the static fields the plugins set:
 * infoDialogClosed, dialogChoice, dialogAnswered and dialogConfirmed.
 */
package com.quaratra.ANMP.CBHM.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.quaratra.ANMP.CBHM.Game;
import com.quaratra.ANMP.CBHM.UnityMainActivity;

import nativeside.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest
{
    private UnityMainActivity activity;

    @Before
    public void setUp()
    {
        activity = Game.start().get();
    }

    /**
     * Clicks a button on the most recent dialog, then idles the main looper so whatever the
     * listener posted has run before the caller checks state.
     */
    private static AlertDialog press(int which)
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        Game.idle();
        return dialog;
    }

    /**
     * Reads a button's label; a dialog shown without that button gives an empty string, as the
     * confirm test relies on.
     */
    private static String button(int which)
    {
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which).getText().toString();
    }

    @Test
    public void permissionInfoDialogClosesOnlyWithOk()
    {
        PermissionPlugin.ShowPermissionInfoDialog("Location", "Needed for nearby players");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals("Location", shadowOf(dialog).getTitle());
        assertEquals("Needed for nearby players", shadowOf(dialog).getMessage());
        // The message view is centered, and the dialog cannot be cancelled by back or an outside
        // touch, so OK is the only way to set infoDialogClosed.
        assertEquals(Gravity.CENTER, ((TextView) dialog.findViewById(android.R.id.message)).getGravity());
        assertEquals("OK", button(DialogInterface.BUTTON_POSITIVE));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertFalse(PermissionPlugin.infoDialogClosed);

        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PermissionPlugin.infoDialogClosed);
    }

    @Test
    public void permissionDeniedDialogRecordsEachChoice()
    {
        // dialogChoice is 0 before an answer, 1 for Cancel, 2 for Retry and 3 for Open settings.
        // The third argument picks the positive button: false gives Retry, true gives Open
        // settings.
        PermissionPlugin.ShowPermissionDeniedDialog("Denied", "Try again?", false);
        assertEquals("Cancel", button(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, PermissionPlugin.dialogChoice);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, PermissionPlugin.dialogChoice);

        PermissionPlugin.ShowPermissionDeniedDialog("Denied", "Try again?", false);
        assertEquals("Retry", button(DialogInterface.BUTTON_POSITIVE));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, PermissionPlugin.dialogChoice);

        PermissionPlugin.ShowPermissionDeniedDialog("Denied", "Open settings?", true);
        assertEquals("Open settings", button(DialogInterface.BUTTON_POSITIVE));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, PermissionPlugin.dialogChoice);
        // Open settings starts the application details screen, addressed by a package: URI for
        // this app.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.quaratra.ANMP.CBHM", settings.getDataString());
    }

    @Test
    public void openSettingsFallsBackToTheApplicationList()
    {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, an intent no activity resolves fails as it would on a device.
        // Only the application list is registered here, so the plugin's details intent fails and
        // it opens that list instead.
        shadowOf(app).checkActivities(true);
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_SETTINGS), settingsApp);

        PermissionPlugin.ShowPermissionDeniedDialog("Denied", "Open settings?", true);
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(3, PermissionPlugin.dialogChoice);
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void confirmDialogAnswers()
    {
        // The third argument adds the Cancel button. Each show resets dialogAnswered: it is false
        // again after the third show even though the second one was answered.
        AndroidUtils.ShowConfirmDialog("Quit", "Leave the game?", true);
        assertFalse(AndroidUtils.dialogAnswered);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AndroidUtils.dialogAnswered);
        assertTrue(AndroidUtils.dialogConfirmed);

        AndroidUtils.ShowConfirmDialog("Quit", "Leave the game?", true);
        assertEquals("Cancel", button(DialogInterface.BUTTON_NEGATIVE));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AndroidUtils.dialogAnswered);
        assertFalse(AndroidUtils.dialogConfirmed);

        AndroidUtils.ShowConfirmDialog("Notice", "Saved", false);
        // Without a negative button there is no label and nothing has answered the dialog.
        assertEquals("", button(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(AndroidUtils.dialogAnswered);
    }

    @Test
    public void clipboardGetsTheText()
    {
        ClipboardPlugin.CopyToClipboard("invite-42");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logoShowsAtItsExactSizeOnceAndHides()
    {
        // The first child of the content frame is the Unity view, and the logo is added inside it.
        ViewGroup unityView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Showing the logo twice leaves a single child, laid out at exactly the requested 64 by
        // 32.
        LogoViewPlugin.ShowLogo(android.R.drawable.sym_def_app_icon, 64, 32);
        LogoViewPlugin.ShowLogo(android.R.drawable.sym_def_app_icon, 64, 32);
        Game.idle();

        assertEquals(1, unityView.getChildCount());
        FixedSizeImageView logo = (FixedSizeImageView) unityView.getChildAt(0);
        assertEquals(64, logo.getWidth());
        assertEquals(32, logo.getHeight());

        LogoViewPlugin.HideLogo();
        Game.idle();
        assertEquals(0, unityView.getChildCount());
        // A second hide, with no logo present, must not throw.
        LogoViewPlugin.HideLogo();
    }

    @Test
    public void audioFocusChangesReachTheNativeSide()
    {
        // Starting the game requests audio focus for the music stream with AUDIOFOCUS_GAIN; that
        // request's listener is driven directly here.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        org.robolectric.shadows.ShadowAudioManager.AudioFocusRequest request = shadowOf(audio).getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);

        // Four focus changes produce three calls: gain as true and losses as false, so one of
        // these changes sends nothing.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);

        assertEquals(Arrays.asList(Arrays.asList(true), Arrays.asList(false), Arrays.asList(false)),
                NativeCalls.named("NativeAudioFocusChanged"));
    }

    @Test
    public void proxyRuleSendsHttpAndSocketDirectAndHttpsThroughThePreviousSelector()
    {
        // A selector that always answers with this proxy is installed before start, so the test
        // can see which URIs the game's rule hands back to it.
        final Proxy corporate = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.invalid", 8080));
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector()
        {
            @Override
            public List<Proxy> select(URI uri)
            {
                return Collections.singletonList(corporate);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e)
            {
            }
        });
        try
        {
            Game.start();
            ProxySelector rule = ProxySelector.getDefault();

            // The rule sends http and socket URIs direct and passes https to the selector that was
            // default before the game started.
            assertTrue(rule instanceof ProxyBypassSelector);
            assertEquals(Collections.singletonList(Proxy.NO_PROXY), rule.select(URI.create("http://example.invalid/")));
            assertEquals(Collections.singletonList(Proxy.NO_PROXY), rule.select(URI.create("socket://example.invalid:80")));
            assertSame(corporate, rule.select(URI.create("https://example.invalid/")).get(0));
        }
        finally
        {
            // The default ProxySelector is JVM-wide, so it is restored or the game's rule would
            // affect later tests.
            ProxySelector.setDefault(before);
        }
    }
}
