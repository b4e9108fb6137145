/*
 * Posted onto the WebView by evaluateJavascript, it evaluates the command and lets
 * JavascriptResultCallback return the result with this request's callback id.
 */
package com.quaratra.ANMP.popups;

class JavascriptEvaluator implements Runnable {
    final PopUpsViewComponent component;
    final String cmd;
    final long callback;

    JavascriptEvaluator(PopUpsViewComponent comp, String commandToRun, long callbackId) {
        component = comp;
        this.cmd = commandToRun;
        this.callback = callbackId;
    }

    @Override
    public void run() {
        component.webView.evaluateJavascript(cmd, new JavascriptResultCallback(this));
    }
}
