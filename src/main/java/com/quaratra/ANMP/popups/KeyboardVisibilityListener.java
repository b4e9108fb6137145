/*
 * On each layout pass, treats the soft keyboard as shown when the visible window frame is much
 * shorter than the view, stores that in browser.keyboardVisible and hides the cursor view
 * meanwhile.
 */
package com.quaratra.ANMP.popups;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InGameBrowser browser;
    final View view;

    KeyboardVisibilityListener(InGameBrowser browser_, View view_) {
        browser = browser_;
        view    = view_;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        int frameHeight = r.bottom - r.top;
        int viewHeight = view.getHeight();

        // A frame of 1000 over a view of 1920 is about 0.52, not above 0.8, so the keyboard counts
        // as shown; a zero-height view counts as hidden.
        boolean keyboardHidden = (viewHeight == 0) || (((double) frameHeight / viewHeight) > 0.8);

        if (!keyboardHidden) {
            browser.keyboardVisible = true;
            browser.cursorView.setVisibility(View.INVISIBLE);
        } else
        {
            browser.keyboardVisible = false;
            browser.cursorView.setVisibility(View.VISIBLE);
        }
    }
}
