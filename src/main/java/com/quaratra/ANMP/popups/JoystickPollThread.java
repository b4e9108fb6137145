/*
 * While InGameBrowser.isRunning holds, checks the four stick axes about every 30 ms and posts a
 * JoystickMoveRunnable to the UI thread when one is off centre.
 */
package com.quaratra.ANMP.popups;

class JoystickPollThread extends Thread {
    final InGameBrowser browser;

    JoystickPollThread(InGameBrowser browser_) { browser = browser_; }

    @Override
    public void run() {
        while (InGameBrowser.isRunning) {
            // An axis counts as moved at 0.3 or more in either direction; 0.25 on all four axes
            // posts nothing.
            if (Math.abs(browser.leftAxisX) >= 0.3 ||
                    Math.abs(browser.leftAxisY) >= 0.3 ||
                    Math.abs(browser.rightAxisX) >= 0.3 ||
                    Math.abs(browser.rightAxisY) >= 0.3)
                browser.runOnUiThread(new JoystickMoveRunnable(this));

            try {
                Thread.sleep(30);
            } catch (Exception e) {
            }
        }
    }
}
