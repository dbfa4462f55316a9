/*
 * Tests that APIClient sends requests to the server named by the healthcard.api system property,
 * with the saved login token. setUp starts a local HTTP server that records each request and
 * answers "[]", then points the property at it. tearDown clears the property and stops the server.
 * The single test sends three requests and checks what arrived, then clears the property and
 * checks that the default URL uses HTTPS.
 */
package com.app.healthcard.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.healthcard.util.SharePrefUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;
import okhttp3.Response;

/** Every request goes to the server that healthcard.api names, with the login token. */
@RunWith(RobolectricTestRunner.class)
public class APIClientTest {

    private HttpServer server;
    /**
     * Each entry holds the method, raw path, raw query, Authorization header (null if absent) and
     * body, in that order. The server handler adds entries on its own thread while the test reads
     * them.
     */
    private final List<String[]> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back when the property is set below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // The entry is recorded before the response is sent, so it already exists when the
            // client's synchronous call returns.
            received.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Authorization"),
                    body.toString("UTF-8")});
            // The content length of 2 is the byte count of "[]".
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[]".getBytes());
            }
        });
        server.start();
        // The base ends in "/api/", so every recorded path must start with /api/.
        System.setProperty("healthcard.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void tearDown() {
        // Clearing the property stops later tests from reaching this server's port after it has
        // stopped.
        System.clearProperty("healthcard.api");
        server.stop(0);
    }

    private void send(okhttp3.Request request) throws Exception {
        try (Response response = APIClient.getHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void requestsReachTheConfiguredServerWithTheToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // before login: no token, no header
        send(APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_BASE_URL + "userLogins/login?include=user",
                RequestBody.create(HealthCardAPI.JSON, "{\"username\":\"a\"}")));
        // The token is saved only after the login request, so that request carries no header
        // (checked at 93) and the next two do.
        SharePrefUtil.saveAuthToken(context, "token-1");

        JSONObject params = new JSONObject();
        params.put("fromDate", "2016-01-01");
        params.put("gender", "All & more");
        params.put("year", new org.json.JSONArray("[2016,2017]"));
        // The URL names another host, yet the request must still land on the local server.
        send(APIClient.getRequest(context, "http://203.0.113.10:3008/api/NCDFormInputDetails/getNcdBreakDetailsTabular?"
                + APIClient.buildQS(params)));
        // another base: what follows /api/ is kept
        send(APIClient.getPostRequest(context, "http://203.0.113.1:3008/api/Patients/update?[where][id]=p1",
                RequestBody.create(HealthCardAPI.JSON, "{\"name\":\"x\"}")));

        String[] login = received.get(0);
        assertEquals("POST", login[0]);
        assertEquals("/api/userLogins/login", login[1]);
        assertNull(login[3]);
        assertEquals("{\"username\":\"a\"}", login[4]);

        String[] report = received.get(1);
        assertEquals("GET", report[0]);
        assertEquals("/api/NCDFormInputDetails/getNcdBreakDetailsTabular", report[1]);
        assertEquals("token-1", report[3]);
        // Splitting the raw query on & gives three pairs only if the & in "All & more" was
        // percent-encoded; left raw, it would give four.
        String[] pairs = report[2].split("&");
        assertEquals(3, pairs.length);
        assertEquals("fromDate=2016-01-01", URLDecoder.decode(pairs[0], "UTF-8"));
        assertEquals("gender=All & more", URLDecoder.decode(pairs[1], "UTF-8"));
        assertEquals("year=[2016,2017]", URLDecoder.decode(pairs[2], "UTF-8"));

        String[] update = received.get(2);
        assertEquals("/api/Patients/update", update[1]);
        assertEquals("[where][id]=p1", URLDecoder.decode(update[2], "UTF-8"));
        assertEquals("token-1", update[3]);
        assertEquals("{\"name\":\"x\"}", update[4]);
        assertEquals(3, received.size());

        // with no setting, the backend that the app names is reached over TLS
        System.clearProperty("healthcard.api");
        // Only the built URL is checked here, so no connection is made.
        assertTrue(APIClient.getRequest(context, HealthCardAPI.WEB_SERVICE_LOGIN_METHOD).url().isHttps());
    }
}
