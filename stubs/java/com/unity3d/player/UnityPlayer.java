// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The real one renders
// the game; this one is an empty FrameLayout, so the Java layer has a view to lay its own views on.
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    public UnityPlayer(Context context)
    {
        super(context);
    }

    public View getView()
    {
        return this;
    }
}
