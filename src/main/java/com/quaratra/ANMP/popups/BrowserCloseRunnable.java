/*
 * Closes the static InGameBrowser.instance, ignoring any exception, a null instance included.
 */
package com.quaratra.ANMP.popups;

final class BrowserCloseRunnable implements Runnable
{
    @Override
    public void run()
    {
        try
        {
            InGameBrowser.instance.close();
        }
        catch (Exception e)
        {}
    }
};
