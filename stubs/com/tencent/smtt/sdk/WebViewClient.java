/*
 * Has only five of X5's WebViewClient callbacks.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/** Stand-in for X5's WebViewClient: the callbacks that com.tencent.smtt.sdk.WebView hands on. */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
