package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.logger.LogListener;

/**
 * Writes the SDK's own log lines to the ads log.
 */
class IronSourceLogListener implements LogListener
{
    @Override
    public void onLog(String tag, String message, int logLevel)
    {
        JavaUtils.AdsManagerLog("IronSource", tag, message);
    }
}
