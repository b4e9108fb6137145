/*
 * Posted by runJavascript: loads its string in the WebView, where a javascript: URL runs the
 * command in the current page.
 */
package com.quaratra.ANMP.popups;

class UrlLoader implements Runnable {
    final PopUpsViewComponent component;
    final String url;

    UrlLoader(PopUpsViewComponent comp, String commandToRun) {
        component = comp;
        this.url = commandToRun;
    }

    @Override
    public void run() {
        component.webView.loadUrl(url);
    }
}
