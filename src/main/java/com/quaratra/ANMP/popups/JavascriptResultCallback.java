/*
 * Receives the WebView's evaluation result and passes it, together with the evaluator's callback
 * id, to PopUpsBridgeClass.OnJavaScriptEvaluation.
 */
package com.quaratra.ANMP.popups;

import android.webkit.ValueCallback;

class JavascriptResultCallback implements ValueCallback<String> {
    final JavascriptEvaluator request;

    JavascriptResultCallback(JavascriptEvaluator evaluator) {
        request = evaluator;
    }

    @Override
    public void onReceiveValue(String value) {
        notifyResult(value);
    }

    public void notifyResult(String result) {
        PopUpsBridgeClass.OnJavaScriptEvaluation(result, request.callback);
    }
}
