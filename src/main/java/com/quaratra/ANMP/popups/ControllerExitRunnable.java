/*
 * Posted onto the WebView by requestExit, it calls the page's onControllerEvent with key 16 and
 * 0.0, then hides the popup.
 */
package com.quaratra.ANMP.popups;

import java.util.Locale;

class ControllerExitRunnable implements Runnable {
    final PopUpsViewComponent component;
    ControllerExitRunnable(PopUpsViewComponent comp) {
        component = comp;
    }
    @Override
    public void run() {
        component.webView.loadUrl(String.format(Locale.US, "javascript:onControllerEvent(%d, %f)", 16, 0.0));
        component.hideComponent();
    }
}
