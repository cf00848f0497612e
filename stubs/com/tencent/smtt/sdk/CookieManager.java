package com.tencent.smtt.sdk;

/** Stand-in for X5's cookie store: the system web view's, which this stand-in's WebView uses. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
