/*
 * Base for the Robolectric tests. Before each test it builds MainSActivity from the app's own
 * launcher intent and finds its web view. Subclasses then drive the JavaScript bridge with prompt,
 * settle queued main-thread work with idle or waitFor, and start a local HTTP server with serve,
 * which is stopped after each test.
 */
package com.evlaro.iotcloud;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Starts MainSActivity as the launcher does and plays the page that talks to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {
    protected Intent launchIntent;
    protected ActivityController<MainSActivity> controller;
    protected MainSActivity activity;
    protected X5WebView webView;
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void launch() {
        launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(MainSActivity.class, launchIntent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The page's prompt("js://" + command, json); gives what the app confirmed. */
    protected String prompt(String command, String json) {
        final String[] confirmed = {null};
        // The receiver runs when the app calls confirm and captures the answer; if the app never
        // confirms, the result stays null.
        JsPromptResult result = new JsPromptResult(r -> confirmed[0] = ((JsPromptResult) r).getStringResult());
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), "js://" + command, json, result);
        idle();
        return confirmed[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls, 20 ms apart, for about ten seconds, running main-looper tasks each time
        // so background work that posts back can complete.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** A server on this machine answering each path with its body; records the requests. */
    protected String serve(String... pathsAndBodies) throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the returned address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Arguments are read in pairs, path then body; an odd count throws
        // ArrayIndexOutOfBoundsException on the last path.
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            final byte[] body = pathsAndBodies[i + 1].getBytes(UTF_8);
            server.createContext(pathsAndBodies[i], exchange -> {
                requests.add(exchange.getRequestURI().toString());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
