/*
 * Stand-in for the app's server (no such server can be had here): a small HTTP server that loads
 * seed.json into memory and answers the calls the app's repositories make from that data.
 */
package com.evratix.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.regex.*;

public class StubServer {
    public static class Request {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        public final String[] pathParts;
        public final JsonObject body;
        public final Long userId;

        Request(String method, String[] pathParts, JsonObject body, Long userId) {
            this.method = method;
            this.pathParts = pathParts;
            this.body = body;
            this.userId = userId;
        }

        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }
    }

    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Route {
        Object answer(Request request);
    }

    private final Gson gson = new Gson();
    private final Map<Pattern, Route> routes = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    public final JsonObject data;
    private HttpServer server;

    public StubServer(JsonObject seed) {
        data = seed;
        route("POST", "api/v2/auth/login", this::login);
        route("GET", "api/v2/user", request -> user(signedIn(request)));
        route("GET", "api/v2/bootstrappers", request -> data.get("bootstrappers"));
        route("GET", "api/v2/vip/config", request -> data.get("vip_config"));
        route("GET", "api/v2/user/invited", request -> {
            long me = signedIn(request);
            JsonArray invited = new JsonArray();
            for (JsonElement user : data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().has("inviter") && user.getAsJsonObject().get("inviter").getAsLong() == me) {
                    invited.add(user);
                }
            }
            return invited;
        });
        route("POST", "api/v2/user/share-task", request -> {
            JsonObject user = user(signedIn(request));
            user.addProperty("share_count", user.has("share_count") ? user.get("share_count").getAsInt() + 1 : 1);
            return user;
        });
        VipRoutes.register(this);
        route("GET", "api/v2/currency/orders", request -> {
            long me = signedIn(request);
            int type = Integer.parseInt(request.param("type"));
            return page(filter("bill_records", bill -> bill.get("user_id").getAsLong() == me && bill.get("type").getAsInt() == type), request);
        });
        ShopRoutes.register(this);
        ContentRoutes.register(this);
        DynamicRoutes.register(this);
        route("GET", "pictures/{kind}/{name}", request -> {
            String path = String.join("/", request.pathParts);
            if (uploads.containsKey(path)) {
                return uploads.get(path);
            }
            try (InputStream in = StubServer.class.getResourceAsStream("/" + path)) {
                if (in == null) {
                    throw new HttpError(404, "no picture");
                }
                return readAll(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static StubServer fromSeed() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        return new StubServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public void route(String method, String path, Route route) {
        routes.put(Pattern.compile(method + " /" + path.replaceAll("\\{[a-z_]+}", "[^/]+")), route);
    }

    public String store(byte[] picture) {
        String path = "pictures/uploads/" + (uploads.size() + 1);
        uploads.put(path, picture);
        return "/" + path;
    }

    public JsonObject user(long id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == id) {
                return user.getAsJsonObject();
            }
        }
        throw new HttpError(404, "no user " + id);
    }

    public static JsonArray page(Iterable<JsonElement> items, Request request) {
        long after = request.param("after") == null ? 0 : Long.parseLong(request.param("after"));
        int limit = request.param("limit") == null ? 15 : Integer.parseInt(request.param("limit"));
        JsonArray page = new JsonArray();
        for (JsonElement item : items) {
            if (page.size() < limit && item.getAsJsonObject().get("id").getAsLong() > after) {
                page.add(item);
            }
        }
        return page;
    }

    public JsonArray filter(String list, java.util.function.Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item);
            }
        }
        return found;
    }

    public long signedIn(Request request) {
        if (request.userId == null) {
            throw new HttpError(401, "Unauthenticated.");
        }
        return request.userId;
    }

    private Object login(Request request) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("login").getAsString().equals(request.param("login"))
                    && account.get("password").getAsString().equals(request.param("password"))) {
                long userId = account.get("user_id").getAsLong();
                String token = UUID.randomUUID().toString();
                synchronized (tokens) {
                    tokens.put(token, userId);
                }
                JsonObject auth = new JsonObject();
                auth.addProperty("access_token", token);
                auth.addProperty("token_type", "Bearer");
                auth.addProperty("user_id", userId);
                auth.add("user", user(userId));
                return auth;
            }
        }
        throw new HttpError(422, "wrong account or password");
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (HttpError e) {
            status = e.status;
            JsonObject message = new JsonObject();
            message.addProperty("message", e.getMessage());
            answer = message;
        }
        boolean picture = answer instanceof byte[];
        byte[] bytes = picture ? (byte[]) answer : (answer == null ? "{}" : gson.toJson(answer))
                .replace("\"/pictures/", "\"" + baseUrl() + "pictures/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = contentType != null && contentType.contains("json") && !body.isEmpty()
                ? JsonParser.parseString(body).getAsJsonObject() : null;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Long userId = null;
        if (authorization != null && authorization.startsWith("Bearer ")) {
            synchronized (tokens) {
                userId = tokens.get(authorization.substring(7));
            }
        }
        Request request = new Request(method, path.substring(1).split("/"), json, userId);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseParts(raw, "--" + contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else if (json == null) {
            parse(body, request.params);
        }
        for (Map.Entry<Pattern, Route> route : routes.entrySet()) {
            Matcher matcher = route.getKey().matcher(method + " " + path);
            if (matcher.matches()) {
                synchronized (data) {
                    return route.getValue().answer(request);
                }
            }
        }
        throw new HttpError(404, "no route for " + method + " " + path);
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseParts(byte[] raw, String boundary, Request request) {
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            byte[] value = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                request.files.add(value);
            } else if (name.find()) {
                request.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = fromSeed().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }
}
