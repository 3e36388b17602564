/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1.
 * Each request's path is looked up among the endpoints that the classes in package server.parts
 * register; an endpoint computes its answer from the request's parameters and from the Store,
 * which holds what earlier requests saved (seeded from the JSON files under seed/).
 * Answers have the app's envelope {"code", "msg", "info"}; code 0 is success, a negative code an error.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Server {
    public static final int DEFAULT_PORT = 8808;
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: computes the "info" of the answer, or throws {@link Reply} for an error or another code. */
    public interface Endpoint {
        Object handle(Call call) throws Reply;
    }

    /** A class in package server.parts registers its endpoints here. */
    public interface Part {
        void register(Server server);
    }

    /** An answer other than plain success. */
    public static class Reply extends Exception {
        public final int code;
        public final Object info;

        public Reply(int code, String msg) {
            this(code, msg, null);
        }

        public Reply(int code, String msg, Object info) {
            super(msg);
            this.code = code;
            this.info = info;
        }
    }

    /** What one request carries. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;
        public final Store store;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body, Store store) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
            this.store = store;
        }

        /** The app's HTTP layer sends a value it doesn't have as the text "null": that is no value. */
        public String param(String name) {
            String v = params.get(name);
            return "null".equals(v) ? null : v;
        }

        public String require(String name) throws Reply {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw new Reply(-1, "缺少参数 " + name);
            }
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private final Map<String, Endpoint> routes = new TreeMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private int port;

    public void route(String path, Endpoint endpoint) {
        routes.put(strip(path), endpoint);
    }

    public Store store() {
        return store;
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    public static Server start(int port) throws IOException {
        Server server = new Server();
        for (String seed : list("seed/", ".json")) {
            try (InputStream in = Server.class.getClassLoader().getResourceAsStream(seed)) {
                String table = seed.substring(5, seed.length() - 5);
                server.store.seed(table, GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonElement.class));
            }
        }
        for (String cls : list("server/parts/", ".class")) {
            if (cls.contains("$")) {
                continue;
            }
            try {
                Class<?> c = Class.forName(cls.substring(0, cls.length() - 6).replace('/', '.'));
                if (Part.class.isAssignableFrom(c)) {
                    ((Part) c.getDeclaredConstructor().newInstance()).register(server);
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        server.port = server.http.getAddress().getPort();
        System.err.println("[server] listening on " + server.baseUrl() + " with " + server.routes.size() + " endpoints");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = strip(uri.getPath());
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        if (path.startsWith("img/")) { // the seeds' pictures: plain placeholder images
            try (java.io.InputStream in = Server.class.getResourceAsStream("/" + path)) {
                if (in != null) {
                    byte[] png = in.readAllBytes();
                    log(ex, path, params, "(image/png, " + png.length + " bytes)");
                    send(ex, 200, "image/png", png);
                    return;
                }
            }
        }
        Endpoint endpoint = routes.get(path);
        JsonObject answer = new JsonObject();
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer.addProperty("code", -404);
            answer.addProperty("msg", "no endpoint " + path);
        } else {
            try {
                Object info;
                synchronized (store) {
                    info = endpoint.handle(new Call(ex.getRequestMethod(), path, params, headers, body, store));
                }
                if (info instanceof RawAnswer) {
                    RawAnswer raw = (RawAnswer) info;
                    log(ex, path, params, raw.result());
                    send(ex, 200, raw.type, raw.bytes);
                    return;
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "success");
                if (info != null) { // no info at all, not "info": null, which Gson refuses for a JsonObject field
                    answer.add("info", GSON.toJsonTree(info));
                }
            } catch (Reply r) {
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
                if (r.info != null) {
                    answer.add("info", GSON.toJsonTree(r.info));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.addProperty("code", -500);
                answer.addProperty("msg", String.valueOf(e));
            }
        }
        log(ex, path, params, String.valueOf(answer.get("code")));
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The log's line for a request: its method, path, parameters and result. */
    private static void log(HttpExchange ex, String path, Map<String, String> params, String result) {
        System.err.println("[server] " + ex.getRequestMethod() + " /" + path + " " + params + " -> " + result);
    }

    /** An answer sent as it is, without the envelope (a page, an image, a file). */
    public static final class RawAnswer {
        final String type;
        final byte[] bytes;

        public RawAnswer(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        /** What the log shows of it: the code it carries, the number of rows it lists or its start, then its type and size. */
        String result() {
            String head = "";
            if (type.startsWith("application/json")) {
                String text = new String(bytes, StandardCharsets.UTF_8);
                JsonElement json = GSON.fromJson(text, JsonElement.class);
                if (json != null && json.isJsonObject() && json.getAsJsonObject().has("code")) {
                    head = json.getAsJsonObject().get("code") + " ";
                } else if (json != null && json.isJsonArray()) {
                    head = json.getAsJsonArray().size() + " rows ";
                } else {
                    head = (text.length() > 80 ? text.substring(0, 80) + "..." : text) + " ";
                }
            }
            return head + "(no envelope: " + type + ", " + bytes.length + " bytes)";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Lists the class-path entries under a folder of this module (a directory or the jar). */
    static List<String> list(String folder, String suffix) throws IOException {
        List<String> out = new ArrayList<>();
        String self = Server.class.getResource("Server.class").toString();
        File f = self.startsWith("jar:")
                ? new File(URI.create(self.substring(4, self.indexOf("!/"))))
                : new File(URI.create(self)).getParentFile().getParentFile();
        if (f.isDirectory()) {
            File dir = new File(f, folder);
            String[] names = dir.list();
            if (names != null) {
                for (String n : names) {
                    if (n.endsWith(suffix)) {
                        out.add(folder + n);
                    }
                }
            }
        } else {
            try (JarFile jar = new JarFile(f)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(folder) && n.endsWith(suffix) && n.indexOf('/', folder.length()) < 0) {
                        out.add(n);
                    }
                }
            }
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
