// Stand-in for the IronSource mediation SDK's log listener: it receives the SDK's own log lines.
package com.ironsource.mediationsdk.logger;

public interface LogListener
{
    void onLog(String tag, String message, int logLevel);
}
