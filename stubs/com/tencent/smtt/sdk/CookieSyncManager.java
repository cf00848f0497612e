package com.tencent.smtt.sdk;

import android.content.Context;

/** Stand-in for X5's CookieSyncManager, over the system one. */
public class CookieSyncManager {

    public static CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        return new CookieSyncManager();
    }
}
