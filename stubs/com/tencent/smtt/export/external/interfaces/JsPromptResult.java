package com.tencent.smtt.export.external.interfaces;

/** Stand-in for X5's JsPromptResult: answers the system web view's prompt. */
public class JsPromptResult extends JsResult {

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }

    public void confirm(String value) {
        ((android.webkit.JsPromptResult) result).confirm(value);
    }
}
