package com.quaratra.ANMP.popups;

import android.webkit.ValueCallback;

/**
 * Hands the evaluated result, a JSON-encoded string, to the bridge together with the request's
 * callback id.
 */
class JavascriptResultCallback implements ValueCallback {
    final JavascriptEvaluator request;

    JavascriptResultCallback(JavascriptEvaluator evaluator) {
        request = evaluator;
    }

    @Override
    public void onReceiveValue(Object o) {
        notifyResult((String)o);
    }

    public void notifyResult(String result) {
        PopUpsBridgeClass.OnJavaScriptEvaluation(result, request.callback);
    }
}
