/*
 * Run on the UI thread by JoystickPollThread: moves the cursor view by the sum of both sticks'
 * axes times 10 pixels, then clamps it so its centre stays on screen.
 */
package com.quaratra.ANMP.popups;

class JoystickMoveRunnable implements Runnable {
    final JoystickPollThread thread;

    JoystickMoveRunnable(JoystickPollThread thread_) { thread = thread_; }

    @Override
    public void run() {
        if (thread.browser.cursorView != null) {
            float speed = 10.0f;

            // Both sticks add up: left X 0.5 plus right X 0.3 moves the cursor (0.5 + 0.3) * 10 =
            // 8 pixels right.
            float newX = thread.browser.cursorView.getX() + (thread.browser.leftAxisX + thread.browser.rightAxisX) * speed;
            float newY = thread.browser.cursorView.getY() + (thread.browser.leftAxisY + thread.browser.rightAxisY) * speed;

            thread.browser.cursorView.setX(newX);
            thread.browser.cursorView.setY(newY);

            // Each clamp lets the view go at most half its size past an edge; a 40-wide cursor on
            // a 1080-wide screen keeps X within -20 to 1060.
            if (newX >  thread.browser.screenWidth - thread.browser.cursorView.getWidth() / 2)
                thread.browser.cursorView.setX(thread.browser.screenWidth - thread.browser.cursorView.getWidth() / 2);

            if (newX < 0 - thread.browser.cursorView.getWidth() / 2)
                thread.browser.cursorView.setX(0 - thread.browser.cursorView.getWidth() / 2);

            if (newY >  thread.browser.screenHeight - thread.browser.cursorView.getHeight() / 2)
                thread.browser.cursorView.setY(thread.browser.screenHeight - thread.browser.cursorView.getHeight() / 2);

            if (newY < 0 - thread.browser.cursorView.getHeight() / 2)
                thread.browser.cursorView.setY(0 - thread.browser.cursorView.getHeight() / 2);
        }
    }
}
