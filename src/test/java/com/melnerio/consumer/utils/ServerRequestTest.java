/*
 * Checks what ServerRequest actually sends over the wire. Two routes are added to the stub server:
 * echo returns the method, the pub_id query value, the Authorization header and the form body it
 * received, and moved answers 307 pointing at echo. A user with a token is saved before each test.
 * Each test then posts through one route and parses the echoed JSON.
 */
package com.melnerio.consumer.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.melnerio.consumer.beans.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Reply;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        // what the server received, and a move of it elsewhere
        server.route("*", "echo", call -> {
            JsonObject echo = new JsonObject();
            echo.addProperty("method", call.method);
            echo.addProperty("pub_id", call.query.get("pub_id"));
            echo.addProperty("authorization", call.header("Authorization"));
            echo.addProperty("body", call.form.toString());
            return Reply.ok(echo);
        });
        // The Location header sends the client to the echo route of the same server.
        server.route("*", "moved", call -> {
            Reply moved = Reply.status(307, "Temporary Redirect");
            moved.headers.put("Location", "https://localhost/echo/");
            return moved;
        });
        // The saved token is what the request is expected to send as "Token <value>" in the
        // Authorization header.
        User user = new User();
        user.email = "driver@example.com";
        user.token = "6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9";
        user.saveToPreferences();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The value given to putHeader arrives at the server as a form field, as the body assertions
     * show, not as an HTTP header.
     */
    private static JsonObject post(String path) {
        ServerRequest request = new ServerRequest(HttpMethod.POST, path);
        request.putHeader("desc", "Gate closed");
        return com.google.gson.JsonParser.parseString(request.readResponse()).getAsJsonObject();
    }

    @Test
    public void serverHostGetsPubIdTokenAndFormBody() {
        JsonObject echo = post("echo/");
        assertEquals("POST", echo.get("method").getAsString());
        assertEquals("melnerio-android", echo.get("pub_id").getAsString());
        assertEquals("Token 6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9", echo.get("authorization").getAsString());
        assertEquals("{desc=Gate closed}", echo.get("body").getAsString());
    }

    @Test
    public void temporaryRedirectResendsMethodBodyAndToken() {
        // Through the 307 the echo still sees POST, the same token and the same form body, so the
        // request is resent whole rather than turned into a GET.
        JsonObject echo = post("moved/");
        assertEquals("POST", echo.get("method").getAsString());
        assertEquals("Token 6f1c2d0e9a7b4c3d8e5f60718293a4b5c6d7e8f9", echo.get("authorization").getAsString());
        assertEquals("{desc=Gate closed}", echo.get("body").getAsString());
    }
}
