/*
 * Packs a badge count, this app's package name and MainSActivity's class name into one broadcast
 * for the launcher; PushReceiver calls it with its running total.
 */
package com.evlaro.iotcloud;

import android.content.Context;
import android.content.Intent;

/** Shows a count on the launcher icon through the launchers' badge broadcast. */
public class BadgeUtils {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * The count is sent as given, with no range check, so zero is passed through like any other
     * value.
     */
    public static void setCount(int count, Context context) {
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", MainSActivity.class.getName());
        context.sendBroadcast(intent);
    }
}
