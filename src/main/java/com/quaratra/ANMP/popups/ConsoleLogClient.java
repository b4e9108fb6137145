/*
 * Sends each console message from the popup page to PopUpsBridgeClass.Log at level 1, with the
 * message's source line number appended to the text.
 */
package com.quaratra.ANMP.popups;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleLogClient extends WebChromeClient
{
    final PopUpsViewComponent component;
    ConsoleLogClient(PopUpsViewComponent popUpsViewComponent)
    {
        component = popUpsViewComponent;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        PopUpsBridgeClass.Log(1, consoleMessage.message() + " -- From line " + consoleMessage.lineNumber(),
                "C:\\Android_Projects\\OnlineSubir\\binary\\Temp_Pack\\PopupsLib\\src\\PopUpsLib\\os\\android\\PopUpsViewComponent.java",
                256);

        // Returning true marks the message as handled, so the WebView skips its own default
        // console logging.
        return true;
    }
}
