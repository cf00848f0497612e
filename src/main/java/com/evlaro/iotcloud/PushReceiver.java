/*
 * Keeps an unread-notification count in the "jinge_data" preferences. Each received push bumps the
 * count and copies it to Constance and the launcher badge. An opened push relaunches MainSActivity
 * with "isopen" set, which PushTest shows landing on the Warning page with the count back at zero.
 */
package com.evlaro.iotcloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

/** JPush's notification broadcasts: an arrival raises the badge, an opening shows the warning page. */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("jinge_data", Context.MODE_PRIVATE);
            int count = sharedPreferences.getInt("badgeCount", 0) + 1;
            // commit writes synchronously, so the new count is stored before the badge goes out;
            // for example, a stored 2 becomes 3 in both places.
            sharedPreferences.edit().putInt("badgeCount", count).commit();
            Constance.setNumber(count);
            BadgeUtils.setCount(count, context);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent open = new Intent(context, MainSActivity.class);
            open.putExtra("isopen", true);
            // A receiver's context is not an activity, so starting one from here needs a new task.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        }
    }
}
