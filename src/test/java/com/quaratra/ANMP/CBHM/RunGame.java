/*
 * Runs the activity through create, start, resume, pause and resume, then prints the application's
 * class and package, the negated finishing flag, the class of the content frame's first view and
 * every call recorded for the native side. It asserts nothing and fails only if a step throws.
 */
package com.quaratra.ANMP.CBHM;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.quaratra.ANMP.popups.FrameworkApplication;

import nativeside.NativeCalls;

/**
 * Starts the game as Android would, on the Unity stand-in: `mvn -B test -Dtest=RunGame`. Its name
 * keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame
{
    @Test
    public void start()
    {
        // Sends the app's android.util.Log output to the console next to the printed lines.
        ShadowLog.stream = System.out;
        ActivityController<UnityMainActivity> controller = Robolectric.buildActivity(UnityMainActivity.class);
        // The extra pause and resume run the lifecycle handlers a second time before anything is
        // printed.
        UnityMainActivity activity = controller.create().start().resume().pause().resume().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Application: " + FrameworkApplication.getContext().getClass().getName()
                + " (" + FrameworkApplication.getContext().getPackageName() + ")");
        System.out.println("Activity up: " + activity.getClass().getName() + ", resumed " + !activity.isFinishing());
        System.out.println("Unity view: " + content.getChildAt(0).getClass().getName());
        System.out.println("Calls to the native side: " + NativeCalls.all());
    }
}
