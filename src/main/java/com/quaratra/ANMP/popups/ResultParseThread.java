package com.quaratra.ANMP.popups;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the request with LAST_ID replaced, parses the reply as JSON and hands it on. A reply that
 * does not parse is dropped; a null reply becomes the text "null" and is dropped the same way.
 * requestThread is cleared in either case.
 */
final class ResultParseThread extends Thread
{
    @Override
    public void run()
    {
        // Replace LAST_ID tag with real last id and launch request
        String res = InGameBrowser.sendRequest(InGameBrowser.requestUrl.replace("LAST_ID", InGameBrowser.getLastId()),
                InGameBrowser.buildRequestData(InGameBrowser.requestParams));

        try
        {
            InGameBrowser.handleResponse(new JSONObject(""+res), false);
        }
        catch (JSONException e)
        {

        }
        // Reset request flag
        InGameBrowser.requestThread = null;
    }
}
