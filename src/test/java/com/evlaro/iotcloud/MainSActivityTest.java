/*
 * Exercises MainSActivity's bridge commands and web-view wiring one prompt at a time. It covers
 * start-up state, the JavaScript interface, progress and link handling, and the origin check on
 * prompts. It also covers the commands for settings, language, key-value storage, version,
 * clearing data and the back key. Stored values are read back from the "jinge_data" preferences
 * through saved.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainSActivityTest extends BridgeTest {
    /**
     * The address MainSActivity loads on a fresh start, as startLoadsTheReleaseAddress checks.
     */
    private static final String RELEASE = "http://webapp.example:7771";

    private String saved(String key) {
        // Mode 0 is MODE_PRIVATE; a missing key gives null.
        return activity.getSharedPreferences("jinge_data", 0).getString(key, null);
    }

    @Test
    public void startLoadsTheReleaseAddress() {
        assertEquals(MainSActivity.class.getName(), launchIntent.getComponent().getClassName());
        assertEquals(RELEASE, webView.getUrl());
        assertEquals(RELEASE, Constance.httpUrl);
        assertFalse(activity.getSupportActionBar().isShowing());
        // Start-up requests storage permission among its permissions.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void getEnvGivesEnvType() {
        AndroidtoJs env = (AndroidtoJs) shadowOf(webView).getJavascriptInterface("getSourceAppEnv");
        assertEquals("{\"envType\":1}", env.getEnv(null));
    }

    @Test
    public void progressBarFollowsTheLoadAndLinksStayInTheView() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        ProgressBar bar = activity.findViewById(R.id.progressbar);
        // A progress of 95 hides the bar, while 40 shows it with that value.
        chrome.onProgressChanged(webView, 95);
        assertEquals(View.GONE, bar.getVisibility());
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // True means the app loaded the link itself in the same view, which the url check
        // confirms.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, RELEASE + "/devices"));
        assertEquals(RELEASE + "/devices", webView.getUrl());
    }

    @Test
    public void onlyTheAppsPagesReachTheBridge() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        assertFalse(chrome.onJsPrompt(webView, RELEASE, "Your name?", "", new android.webkit.JsPromptResult(r -> { })));
        // Navigating to another origin first makes the next prompt come from there; it gets no
        // confirmation and nothing is saved.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/page");
        assertNull(prompt("setKeyValue", "{\"url\":\"http://other.example\"}"));
        assertNull(saved("url"));
    }

    @Test
    public void finishAppCloses() {
        prompt("finishApp", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intoSettingLoadsAndSavesTheTypedAddress() {
        // intoSetting confirms with an empty string and starts SettingActivity for a result.
        assertEquals("", prompt("intoSetting", "{}"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        ((EditText) setting.findViewById(R.id.setting_url)).setText("http://127.0.0.1:8080");
        setting.findViewById(R.id.setting_confirm).performClick();
        // Replays SettingActivity's result into the main activity as the system would deliver it.
        shadowOf(activity).receiveResult(started, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("http://127.0.0.1:8080", webView.getUrl());
        assertEquals("http://127.0.0.1:8080", Constance.httpUrl);
        assertEquals("http://127.0.0.1:8080", saved("url"));
    }

    @Test
    public void isReleaseGivesOne() {
        assertEquals("{\"res\":1}", prompt("isRelease", "{}"));
    }

    @Test
    public void changeLanguageSavesIt() {
        prompt("changeLanguage", "{\"language\":\"spanish\"}");
        assertEquals("spanish", saved("language"));
    }

    @Test
    public void setKeyValueThenGetValueByKey() {
        // setKeyValue stores each key of the object separately, so both can be read back one at a
        // time.
        assertEquals("{\"res\":\"ok\"}", prompt("setKeyValue", "{\"deviceId\":\"d1\",\"room\":\"r2\"}"));
        assertEquals("{\"res\":\"r2\"}", prompt("getValueByKey", "{\"key\":\"room\"}"));
        assertEquals("{\"res\":\"d1\"}", prompt("getValueByKey", "{\"key\":\"deviceId\"}"));
    }

    @Test
    public void getVersionComesFromTheManifest() {
        // Both numbers come back as strings.
        assertEquals("{\"versionName\":\"1.0\",\"versionCode\":\"1\"}", prompt("getVersion", "{}"));
    }

    @Test
    public void clearDataClearsCookiesThenToastsInTheLanguage() {
        CookieManager.getInstance().setCookie(RELEASE, "session=1");
        prompt("changeLanguage", "{\"language\":\"spanish\"}");
        assertEquals("", prompt("clearData", "{}"));
        assertNull(CookieManager.getInstance().getCookie(RELEASE));
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        // The toast is delayed: there is none right after clearData, and it appears only once the
        // main looper has run three seconds ahead.
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Constance.getClearDataOverMap("spanish"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyCallsRegisterReturn() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // Back is handed to the page as a javascript: url that calls registerReturn.
        assertEquals("javascript:registerReturn()", webView.getUrl());
    }
}
