package com.app.healthcard;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in REST server (stubs/server/server.js) on a free port and points the app at it
 * through the system property healthcard.api. Call start() from @BeforeClass and stop() from
 * @AfterClass, so each test class gets a fresh server with only the seeded data.
 */
public final class TestServer {

    private static Process process;

    private TestServer() {
    }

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

    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor(5, TimeUnit.SECONDS);
            process = null;
        }
        System.clearProperty("healthcard.api");
    }
}
