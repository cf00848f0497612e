package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for JPush's Android client (the SDK is not served, the JPush service is a host): it keeps
 * the device's tags, alias and stopped state here, and clears the app's notifications for real.
 */
public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static final Set<String> tags = new HashSet<>();
    private static String alias = "";
    private static boolean stopped;

    public static synchronized void addTags(Context context, int sequence, Set<String> add) {
        tags.addAll(add);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> set) {
        tags.clear();
        tags.addAll(set);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> delete) {
        tags.removeAll(delete);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The real client answers through its receiver; this one returns the tags. */
    public static synchronized Set<String> getAllTags(Context context, int sequence) {
        return new HashSet<>(tags);
    }

    public static synchronized void setAlias(Context context, int sequence, String name) {
        alias = name;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = "";
    }

    public static synchronized String getAlias(Context context, int sequence) {
        return alias;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
