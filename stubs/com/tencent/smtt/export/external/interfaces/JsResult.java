package com.tencent.smtt.export.external.interfaces;

/** Stand-in for X5's JsResult: the system web view's result it wraps. */
public class JsResult {
    protected final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void cancel() {
        result.cancel();
    }
}
