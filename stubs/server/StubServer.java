/* Stand-in for the app's own server (not to be had): HTTPS on 443 and plain HTTP on 80 of localhost, answering the
   app's endpoints from an in-memory Store seeded from stubs/server/seed.json. Tests and the start command run it
   in-process; stop() closes both ports. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Answers one matched call. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpsServer https;
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
    }

    /** Starts the stand-in with the seed data and every endpoint. */
    public static StubServer start() {
        StubServer server = new StubServer(Store.load());
        UserApi.register(server);
        MediaApi.register(server);
        AssetApi.register(server);
        ProductApi.register(server);
        ReservationApi.register(server);
        ReviewApi.register(server);
        IssueApi.register(server);
        PepLotApi.register(server);
        ClockApi.register(server);
        MapApi.register(server);
        try {
            server.listen(443, 80);
        } catch (Exception e) {
            server.stop();
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
        return server;
    }

    /**
     * Adds an endpoint. method is GET, POST, PUT, DELETE or "*"; path is a regular expression over the request path
     * without its leading and trailing slashes (e.g. "user/(\\d+)/reservations"); its groups reach Call.group(n).
     */
    public StubServer route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
        return this;
    }

    public void listen(int httpsPort, int httpPort) throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::dispatch);
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", this::dispatch);
        https.start();
        http.start();
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stub.server.keystore");
        String password = System.getProperty("stub.server.storepass", "");
        if (path == null) {
            throw new IllegalStateException("system property stub.server.keystore is not set");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange, store);
            reply = answer(call);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply answer(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(call.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals("*") && !route.method.equals(call.method)) {
                continue;
            }
            call.matcher = matcher;
            synchronized (store) {
                try {
                    return route.handler.handle(call);
                } catch (Reply.Failure failure) {
                    return failure.reply;
                }
            }
        }
        return pathKnown ? Reply.status(405, "Method not allowed") : Reply.status(404, "Not found");
    }
}
