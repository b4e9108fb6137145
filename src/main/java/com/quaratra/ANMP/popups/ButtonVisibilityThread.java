/*
 * While InGameBrowser.isRunning holds, fetches data every ten seconds into browser.fetchedData and
 * posts a ButtonVisibilityRunnable to update the action button on the UI thread.
 */
package com.quaratra.ANMP.popups;

class ButtonVisibilityThread extends Thread {
    final InGameBrowser browser;
    ButtonVisibilityThread(InGameBrowser  browser) {
        this.browser = browser;
    }
    @Override
    public void run() {
        while (InGameBrowser.isRunning) {
            browser.fetchedData = browser.fetchData(16777232);

            browser.runOnUiThread(new ButtonVisibilityRunnable(this));

            try {
                Thread.sleep(10000);
            } catch (Exception ex) { }
        }
    }
}
