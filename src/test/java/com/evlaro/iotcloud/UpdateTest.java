/*
 * Drives checkAppUpdate against a local server and against an unreachable port, waiting on
 * background work. A newer version yields an alert in the requested language, while a connection
 * failure leaves only an XUpdate log entry.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.xuexiang.xupdate.widget.ConstanceInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class UpdateTest extends BridgeTest {

    @Test
    public void aNewerVersionIsPromptedInTheLanguage() throws Exception {
        String base = serve("/system_module/app/checkAppVersion",
                "{\"Code\":0,\"UpdateStatus\":1,\"VersionCode\":2,\"VersionName\":\"1.1\",\"ModifyContent\":\"Faster scans\"}");
        prompt("checkAppUpdate", "{\"httpBaseUrl\":\"" + base + "\",\"language\":\"spanish\"}");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The request carries the app's version, the language and appType 0 as query parameters.
        assertEquals("/system_module/app/checkAppVersion?versionName=1.0&versionCode=1&language=spanish&appType=0",
                requests.get(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("1.1"));
        assertTrue(message.contains(ConstanceInfo.getMap("spanish")));
        // checkAppUpdate also saves the language it was given.
        assertEquals("spanish", activity.getSharedPreferences("jinge_data", 0).getString("language", null));
    }

    @Test
    public void anUnreachableServerShowsNoPrompt() throws Exception {
        // The connection is expected to fail, and the failure is logged under XUpdate instead of
        // being shown.
        prompt("checkAppUpdate", "{\"httpBaseUrl\":\"http://127.0.0.1:1\",\"language\":\"english\"}");
        waitFor(() -> !ShadowLog.getLogsForTag("XUpdate").isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }
}
