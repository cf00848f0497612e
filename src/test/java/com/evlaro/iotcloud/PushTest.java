/*
 * Covers the push side of the bridge and PushReceiver: login and logout tag handling, stopping and
 * resuming push, and the warning page resetting the badge. It also sends broadcasts for received
 * and opened notifications. lastBadge checks that the most recent broadcast is a badge update and
 * returns its count, or -1 if the extra is missing.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PushTest extends BridgeTest {

    private NotificationManager notifications() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts one notification so that a later clear can be told apart from an empty manager.
        manager.notify(7, new Notification());
        return manager;
    }

    private int lastBadge() {
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals(BadgeUtils.ACTION_BADGE_COUNT_UPDATE, badge.getAction());
        return badge.getIntExtra("badge_count", -1);
    }

    private SharedPreferences data() {
        return activity.getSharedPreferences("jinge_data", Context.MODE_PRIVATE);
    }

    @Test
    public void loginAddsTheUserTagAndLogoutDeletesItAndClearsNotifications() {
        prompt("login", "{\"userId\":\"u7\"}");
        // The user id becomes a push tag, and logout removes it again.
        assertTrue(JPushInterface.getAllTags(activity, 0).contains("u7"));
        NotificationManager manager = notifications();
        prompt("logout", "{\"userId\":\"u7\"}");
        assertFalse(JPushInterface.getAllTags(activity, 0).contains("u7"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void stopPushAndResumePush() {
        // stopPush answers res 0 and resumePush answers res 1, each with an empty body.
        assertEquals("{\"res\":0}", prompt("stopPush", ""));
        assertTrue(JPushInterface.isPushStopped(activity));
        assertEquals("{\"res\":1}", prompt("resumePush", ""));
        assertFalse(JPushInterface.isPushStopped(activity));
    }

    @Test
    public void intoWarnPageResetsTheBadge() {
        Constance.setNumber(4);
        NotificationManager manager = notifications();
        prompt("intoWarnPage", "{}");
        assertEquals(0, Constance.getNumber());
        assertEquals(0, lastBadge());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aReceivedNotificationRaisesTheBadge() {
        data().edit().putInt("badgeCount", 2).commit();
        // Goes through the real broadcast path, so PushReceiver handles it once the looper idles:
        // a stored 2 becomes 3.
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        idle();
        assertEquals(3, data().getInt("badgeCount", 0));
        assertEquals(3, lastBadge());
    }

    @Test
    public void anOpenedNotificationShowsTheWarningPage() {
        data().edit().putInt("badgeCount", 3).commit();
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        idle();
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isopen", false));
        // Building MainSActivity from the opening intent loads the Warning page and zeroes the
        // stored count.
        MainSActivity opened = Robolectric.buildActivity(MainSActivity.class, open).setup().get();
        idle();
        assertEquals(Constance.httpUrl + "/Warning", ((X5WebView) opened.findViewById(R.id.webview)).getUrl());
        assertEquals(0, data().getInt("badgeCount", -1));
    }
}
