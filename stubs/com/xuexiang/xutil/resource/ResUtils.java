package com.xuexiang.xutil.resource;

import android.content.Context;

/** Stand-in for XUtil's ResUtils (not served): reads the app's resources without an init call. */
public class ResUtils {

    public static int getColor(int resId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getResources().getColor(resId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
