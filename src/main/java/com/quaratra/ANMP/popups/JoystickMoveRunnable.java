package com.quaratra.ANMP.popups;

/**
 * Moves the cursor by the summed left and right stick axes times 10 px per tick. Example: left X
 * 0.5 plus right X 0.5 moves it 10 px right. The position is then clamped so at most half the
 * cursor's width or height leaves the screen at any edge.
 */
class JoystickMoveRunnable implements Runnable {
    final JoystickPollThread thread;

    JoystickMoveRunnable(JoystickPollThread thread_) { thread = thread_; }

    @Override
    public void run() {
        if (thread.browser.cursorView != null) {
            float Z = (float) 10.0;

            float NEW_X = thread.browser.cursorView.getX() + (thread.browser.leftAxisX + thread.browser.rightAxisX) * Z;
            float NEW_Y = thread.browser.cursorView.getY() + (thread.browser.leftAxisY + thread.browser.rightAxisY) * Z;

            thread.browser.cursorView.setX(NEW_X);
            thread.browser.cursorView.setY(NEW_Y);

            if (NEW_X >  thread.browser.screenWidth - thread.browser.cursorView.getWidth() / 2)
                thread.browser.cursorView.setX(thread.browser.screenWidth - thread.browser.cursorView.getWidth() / 2);

            if (NEW_X < 0 - thread.browser.cursorView.getWidth() / 2)
                thread.browser.cursorView.setX(0 - thread.browser.cursorView.getWidth() / 2);

            if (NEW_Y >  thread.browser.screenHeight - thread.browser.cursorView.getHeight() / 2)
                thread.browser.cursorView.setY(thread.browser.screenHeight - thread.browser.cursorView.getHeight() / 2);

            if (NEW_Y < 0 - thread.browser.cursorView.getHeight() / 2)
                thread.browser.cursorView.setY(0 - thread.browser.cursorView.getHeight() / 2);
        }
    }
}
