/*
 * Checks the start-up wiring. The application must be FrameworkApplication and the same object its
 * static getContext returns, the content frame must hold a UnityPlayer first, and SUtils must hold
 * the started activity. The activity must survive a pause, resume and back press without
 * finishing. A second test checks that an AndroidLibrary whose create step never ran still takes
 * lifecycle calls without throwing.
 */
package com.quaratra.ANMP.CBHM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.quaratra.ANMP.CBHM.GLUtils.SUtils;
import com.quaratra.ANMP.popups.FrameworkApplication;
import com.solsatra.android.library.AndroidLibrary;
import com.unity3d.player.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void gameStartsOnTheUnityViewAndIgnoresBack()
    {
        ActivityController<UnityMainActivity> controller = Game.start();
        UnityMainActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof FrameworkApplication);
        assertSame(activity.getApplication(), FrameworkApplication.getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, SUtils.getActivity());

        controller.pause().resume();
        // Back is ignored, so the game activity is not finishing afterwards.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void libraryWithoutCreateStillTakesLifecycleCalls()
    {
        // No create step runs, so Pause, Resume and onActivityResult with null data must cope with
        // uninitialised state; the test passes if none of them throws.
        AndroidLibrary library = new AndroidLibrary();
        library.Pause();
        library.Resume();
        library.onActivityResult(1, 0, null);
    }
}
