package com.app.healthcard;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.healthcard.activity.main.HealthWorkerLoginActivity;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in REST server (stubs/server/server.js) on a free port and points the app at it
 * through the system property healthcard.api. A test class that extends it gets a fresh server
 * with only the seeded data, started before its own @BeforeClass and stopped after its tests.
 */
public class TestServer {

    private static Process process;

    protected TestServer() {
    }

    @BeforeClass
    public static void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(port))
                .directory(new File(System.getProperty("user.dir")))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    stop();
                    throw new IllegalStateException("stand-in server did not start on port " + port, e);
                }
                Thread.sleep(50);
            }
        }
        System.setProperty("healthcard.api", "http://127.0.0.1:" + port + "/api/");
    }

    /** Posts JSON to the server as the Admin would, e.g. post("NCDFormInputDetails", "[{...}]"). */
    public static String post(String path, String json) throws Exception {
        return send(path, json, token("admin"));
    }

    /** The access token of a seeded user (password pass123). */
    public static String token(String username) throws Exception {
        return new JSONObject(send("userLogins/login", "{\"username\":\"" + username + "\",\"password\":\"pass123\"}", null)).getString("id");
    }

    /** GETs from the server as the logged-in user, as the app's own requests go. */
    public static JSONArray get(String pathAndQuery) throws Exception {
        return new JSONArray(APIClient.getHttpClient().newCall(APIClient.getRequest(RuntimeEnvironment.getApplication(),
                HealthCardAPI.WEB_SERVICE_BASE_URL + pathAndQuery)).execute().body().string());
    }

    /** Posts JSON to the server with the given token, or none where it is null. */
    public static String send(String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("healthcard.api") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @AfterClass
    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor(5, TimeUnit.SECONDS);
            process = null;
        }
        System.clearProperty("healthcard.api");
    }

    /**
     * Mounts external storage for an export. FileProvider keeps the roots of the first test that
     * shared a file in a static cache, while each test has its own files directory: clear it.
     */
    public static void mountExternalStorage() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds: network answers arrive on OkHttp threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Sends through a server that takes the request and holds it while the user leaves the screen,
     * then drops it unanswered; returns what the app's callback then threw on its OkHttp thread.
     */
    public static Throwable thrownWhenDroppedAfter(Runnable send, Runnable leave) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        String api = System.getProperty("healthcard.api");
        try {
            try (ServerSocket silent = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
                silent.setSoTimeout(15000);
                System.setProperty("healthcard.api", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
                send.run();
                try (Socket held = silent.accept()) {
                    System.setProperty("healthcard.api", api);
                    leave.run();
                }
            }
            idleUntil(() -> APIClient.getHttpClient().dispatcher().runningCallsCount() == 0);
            Thread.sleep(300);
            return thrown[0];
        } finally {
            System.setProperty("healthcard.api", api);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** Logs in on the login screen as a user would; returns the screen, once it asks for the next. */
    public static ActivityController<HealthWorkerLoginActivity> login(String username, String password) {
        ActivityController<HealthWorkerLoginActivity> controller = Robolectric.buildActivity(HealthWorkerLoginActivity.class).setup();
        HealthWorkerLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edtUserName)).setText(username);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return controller;
    }

    /** The hub that the login's intent opens, once the dashboard it shows first has loaded. */
    public static MainActivity home(Intent next) throws InterruptedException {
        return hub(next).get();
    }

    /** As home(), but gives the controller, which holds the hub again after it is recreated. */
    public static ActivityController<MainActivity> hub(Intent next) throws InterruptedException {
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class, next).setup();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (loading != null) {
            idleUntil(() -> !loading.isShowing());
        }
        return hub;
    }

    /** Picks an item of the hub's drawer, as the user does. */
    public static void open(MainActivity home, int itemId) {
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and waits for the home screen's intent. */
    public static Intent loginToHome(String username) throws InterruptedException {
        HealthWorkerLoginActivity activity = login(username, "pass123").get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
