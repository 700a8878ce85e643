/*
 * A stand-in of the airline's services, not the real systems. The app's services can't be had here, so this small
 * HTTP server (the JDK's com.sun.net.httpserver and Gson) answers the requests that the app's jobs send, each answer
 * computed from the request and the data beside it (stubs/server/data.json, see Data), keeping what the calls add in
 * memory while it runs. It listens on this machine at the port that the app's own settings
 * (src/main/assets/hybrid/scripts/environments.json) give the environment that the app runs in.
 *
 * Each area of the services registers its routes from its own class (AREAS below). Start it alone with main();
 * tests start and stop it with start() and stop().
 */
package server;

import com.cynorix.mobile.android.basemodule.commons.util.BuildFlags;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The app's settings, which give the stand-in its port. */
    static final String SETTINGS = "src/main/assets/hybrid/scripts/environments.json";

    /** The areas of the services, each adding its routes. */
    private static final List<Consumer<StandInServer>> AREAS = List.of(
            Startup::register,
            SignIn::register,
            Trips::register,
            Irop::register,
            Seats::register,
            CheckIn::register,
            TravelDocs::register,
            Bags::register,
            Profile::register,
            Info::register,
            Assist::register,
            Credits::register,
            Booking::register);

    static final Gson GSON = new Gson();

    /** What the stand-in knows: the data set and what the app's calls added. */
    public final Data data;
    private final List<Route> routes = new ArrayList<>();
    /** What an area started beside the HTTP server (the realtime channel's port), stopped with it. */
    final List<java.io.Closeable> alsoStop = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final RandomAccessFile lockFile;
    private final FileLock lock;

    private StandInServer(int port) throws IOException {
        // One stand-in a port on this machine: a second one (a test of another process) waits for the first to stop.
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "stand-in-" + port + ".lock"), "rw");
        lock = lockFile.getChannel().lock();
        data = Data.load();
        AREAS.forEach(area -> area.accept(this));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(workers);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on the port of the app's settings. */
    public static StandInServer start() throws IOException {
        return new StandInServer(port());
    }

    public void stop() {
        http.stop(0);
        workers.shutdown();
        for (java.io.Closeable closeable : alsoStop) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Stopping goes on with the rest.
            }
        }
        try {
            lock.release();
            lockFile.close();
        } catch (IOException ignored) {
            // The lock goes with the process anyway.
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start();
        System.out.println("Stand-in services on " + server.http.getAddress() + " (stop with Ctrl-C)");
    }

    /** The port of the host that the settings give the app's environment (BuildFlags.ENVIRONMENT). */
    static int port() throws IOException {
        JsonObject settings = JsonParser.parseString(Files.readString(Paths.get(SETTINGS))).getAsJsonObject();
        for (JsonElement environment : settings.getAsJsonArray("environments")) {
            JsonObject named = environment.getAsJsonObject();
            if (named.has(BuildFlags.ENVIRONMENT)) {
                String host = named.getAsJsonObject(BuildFlags.ENVIRONMENT).get("host").getAsString();
                return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
            }
        }
        throw new IOException("no environment " + BuildFlags.ENVIRONMENT + " in " + SETTINGS);
    }

    /** A handler of one route. */
    public interface Handler {
        Answer answer(Request request) throws IOException;
    }

    /**
     * Adds a route: a method and a path as the app writes it, without the leading slash; {name} stands for one
     * segment, read with Request.param(name).
     */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher name = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (name.find()) {
            regex.append(Pattern.quote(path.substring(last, name.start()))).append("([^/]+)");
            names.add(name.group(1));
            last = name.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, path, Pattern.compile(regex.toString()), names, handler));
    }

    /** The paths of the routes without parameters. */
    List<String> plainPaths() {
        List<String> paths = new ArrayList<>();
        for (Route route : routes) {
            if (route.names.isEmpty()) {
                paths.add(route.path);
            }
        }
        return paths;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Answer answer = null;
        try {
            for (Route route : routes) {
                Matcher match = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && match.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        params.put(route.names.get(i), decode(match.group(i + 1)));
                    }
                    answer = route.handler.answer(new Request(exchange, path, params));
                    break;
                }
            }
            if (answer == null) {
                System.err.println("stand-in: no route for " + exchange.getRequestMethod() + " /" + path);
                answer = Answer.error(404, "404", "The stand-in has no " + exchange.getRequestMethod() + " /" + path);
            }
        } catch (RuntimeException | IOException failure) {
            failure.printStackTrace();
            answer = Answer.error(500, "500", String.valueOf(failure.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static final class Route {
        final String method;
        final String path;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String path, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.path = path;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** One request: its path parameters, query (or form) items, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        private final Map<String, String> params;
        private final Map<String, String> query = new HashMap<>();
        private final HttpExchange exchange;
        private final String body;

        Request(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.params = params;
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            URI uri = exchange.getRequestURI();
            readItems(uri.getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readItems(body);
            }
        }

        private void readItems(String items) {
            if (items == null || items.isEmpty()) {
                return;
            }
            for (String item : items.split("&")) {
                int equals = item.indexOf('=');
                query.put(decode(equals < 0 ? item : item.substring(0, equals)), equals < 0 ? "" : decode(item.substring(equals + 1)));
            }
        }

        /** A path parameter: the segment that stands for {name} in the route. */
        public String param(String name) {
            return params.get(name);
        }

        /** A query item, or a field of a form body. */
        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as it came (JSON, XML or a form). */
        public String body() {
            return body;
        }

        /** The JSON body; an empty object when there is none. */
        public JsonObject json() {
            JsonElement parsed = body.isBlank() ? null : JsonParser.parseString(body);
            return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
    }

    /** One answer: status, content type and body. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        private Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        public static Answer text(int status, String type, String body) {
            return new Answer(status, type, body);
        }

        /** A JSON answer: a JsonElement as it is, any other value as Gson writes it. */
        public static Answer json(int status, Object value) {
            String body = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Answer(status, "application/json; charset=utf-8", body);
        }

        /**
         * A v2 answer: {"<name>Response": {..., "status": "SUCCESS"}}, the wrapper that the v2 clients unwrap (a
         * "FAIL" status in it reads as an error, see v2Error).
         */
        public static Answer v2(String name, JsonObject value) {
            JsonObject inner = value.deepCopy();
            inner.addProperty("status", "SUCCESS");
            JsonObject wrapper = new JsonObject();
            wrapper.add(name + "Response", inner);
            return json(200, wrapper);
        }

        /** A v2 refusal: the wrapper with status "FAIL" and the error's code and message. */
        public static Answer v2Error(String name, String code, String message) {
            JsonObject inner = error(code, message);
            inner.addProperty("status", "FAIL");
            JsonObject wrapper = new JsonObject();
            wrapper.add(name + "Response", inner);
            return json(200, wrapper);
        }

        /** A GraphQL answer: always 200 (the app's GraphQL chain reads any other status as a server failure). */
        public static Answer graphQl(JsonElement data) {
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return json(200, answer);
        }

        /** A refusal in the app's error shape (NetworkError: errorCode, errorMessage). */
        public static Answer error(int status, String code, String message) {
            return json(status, error(code, message));
        }

        private static JsonObject error(String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", code);
            error.addProperty("errorMessage", message);
            return error;
        }
    }
}
