package com.quaratra.ANMP.CBHM;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import nativeside.NativeCalls;

/** Test helper: starts the game as Android does and waits for calls to the native side. */
public final class Game
{
    private Game()
    {
    }

    public static ActivityController<UnityMainActivity> start()
    {
        NativeCalls.clear();
        return Robolectric.buildActivity(UnityMainActivity.class).create().start().resume().visible();
    }

    public static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until count calls of that name reached the native side; returns them. */
    public static List<List<Object>> await(String name, int count)
    {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end)
        {
            idle();
            List<List<Object>> calls = NativeCalls.named(name);
            if (calls.size() >= count)
            {
                return calls;
            }
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        fail("no " + count + " calls of " + name + " in " + NativeCalls.all());
        return null;
    }
}
