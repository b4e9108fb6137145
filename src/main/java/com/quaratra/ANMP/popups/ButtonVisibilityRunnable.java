/*
 * Run on the UI thread: shows the browser's action button while fetchedData is non-null and
 * removes it (GONE) otherwise, ignoring any exception.
 */
package com.quaratra.ANMP.popups;

import android.view.View;

class ButtonVisibilityRunnable implements Runnable {
    final ButtonVisibilityThread thread;

    ButtonVisibilityRunnable(ButtonVisibilityThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.browser.actionButton != null) {
            try {
                thread.browser.actionButton.setVisibility(thread.browser.fetchedData != null ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
