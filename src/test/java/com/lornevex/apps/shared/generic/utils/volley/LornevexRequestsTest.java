/*
 * Checks that the app's Volley requests reach a local HttpServer carrying the token set on
 * AppController. It also checks that a JSON object request goes out as a POST with a UTF-8 JSON
 * body, and that a JSON array request whose reply has no body still reaches its listener, with an
 * empty array. The server's handler records each request's method, Authorization and Content-Type
 * headers and body into seen, while the listeners append their answers to responses. The test runs
 * the main looper until two answers arrive, then compares both lists.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Authentication;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app's requests carry the login token, send JSON bodies as POST, and read empty bodies. */
@RunWith(RobolectricTestRunner.class)
public class LornevexRequestsTest {

    /**
     * Null until the test creates it, so tearDown stops a server only when one was started;
     * stop(0) closes it without waiting for open exchanges.
     */
    private HttpServer server;
    /**
     * Written from the server's handler thread, which is why each add is synchronized; the
     * assertions read index 0 as the POST and index 1 as the GET.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Filled on the main looper, by the success listeners with an Integer and by the error
     * listener with the VolleyError, so a failed request shows up as a wrong element in the final
     * comparison.
     */
    private final List<Object> responses = new ArrayList<>();

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void requestsCarryTheTokenAndJsonBody() throws Exception {
        // Port 0 lets the system pick a free port, which the URL below reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                        + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            }
            // Only a POST gets the body {"recordId":7}; any other method gets zero bytes.
            byte[] reply = exchange.getRequestMethod().equals("POST") ? "{\"recordId\":7}".getBytes() : new byte[0];
            // A length of -1 tells HttpServer that no body follows, which is how the GET reply
            // reaches the array request empty; 0 would instead mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        AppController app = AppController.getInstance();
        // The requests should read this Authentication, and the assertions expect it back as the
        // header value Bearer tok123.
        app.setAuthToken(new Gson().fromJson("{\"access_token\":\"tok123\",\"expires_in\":0}", Authentication.class));
        // Shared by both requests, so a failure of either one lands in responses.
        Response.ErrorListener failed = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responses.add(error);
            }
        };

        // The listener records optInt("recordId"), which is 7 for the reply above; a reply without
        // that key would record 0.
        app.submitServerRequest(new LornevexJsonObjectRequest(app, url, new JSONObject("{\"bpId\":5}"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responses.add(response.optInt("recordId"));
                    }
                }, failed), "post", true);
        // The listener records length(), so a successful read of the empty reply records 0.
        app.submitServerRequest(new LornevexJsonArrayRequest(app, url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        responses.add(response.length());
                    }
                }, failed), "get", true);
        // Volley delivers on the main looper, which Robolectric runs only when idle() is called;
        // the loop polls at most 500 times, about five seconds of sleeps, and stops once both
        // answers are in.
        for (int i = 0; i < 500 && responses.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(List.of(7, 0), responses);
        // Content-Type is compared exactly, charset suffix included, and the body must be the JSON
        // given to the request, unchanged.
        assertEquals("POST Bearer tok123 application/json; charset=utf-8 {\"bpId\":5}", seen.get(0));
        // For the GET only the method and token are fixed; the whole recorded line is the failure
        // message, so a mismatch shows what arrived.
        assertTrue(seen.get(1), seen.get(1).startsWith("GET Bearer tok123 "));
    }
}
