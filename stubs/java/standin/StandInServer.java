// Stand-in for the app's two servers (a WordPress-style posts API and an ads list),
// used by the start command and the tests; runnable by itself:
//   java standin.StandInServer [port (default 8080)] [dataDir (default stubs/data)]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;

    private StandInServer(HttpServer server, ExecutorService executor, Path dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    public static StandInServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService ex = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(http, ex, dataDir);
        http.createContext("/", s::handle);
        http.setExecutor(ex);
        // The JDK's dispatcher thread inherits daemon status from the thread calling start().
        Thread starter = new Thread(http::start, "stand-in-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        return s;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        System.out.println(start(port, dir).address());
        Thread.currentThread().join(); // serve until killed
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/posts")) {
                String file = path.contains("/ru/") ? "posts_ru.json" : "posts.json";
                send(ex, 200, "application/json; charset=utf-8", posts(readJson(file), query(ex)));
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Path f = dataDir.resolve("files").resolve(name);
                if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")
                        || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = name.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(f));
                }
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        readJson("ads.json").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String readJson(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8).replace("{server}", address());
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Picks the posts named in include, in that order, at most per_page of them. */
    private static byte[] posts(String json, Map<String, String> q) {
        Map<String, String> byId = new HashMap<>();
        for (String obj : topLevelObjects(json)) {
            Matcher m = ID.matcher(obj);
            if (m.find()) byId.put(m.group(1), obj);
        }
        // A per_page that is not a number keeps 10 here, and any size is accepted. WordPress
        // rejects a non-integer per_page, or one outside 1 to 100, with an error.
        int perPage = 10;
        try {
            if (q.containsKey("per_page")) perPage = Integer.parseInt(q.get("per_page").trim());
        } catch (NumberFormatException ignored) {
            // keep default
        }
        List<String> out = new ArrayList<>();
        // Posts come back in include order, and none come back without include. WordPress orders
        // by date unless orderby=include is given, and lists recent posts when include is absent.
        for (String id : q.getOrDefault("include", "").split(",")) {
            String obj = byId.get(id.trim());
            if (obj != null && out.size() < perPage) out.add(obj);
        }
        return ("[" + String.join(",\n", out) + "]").getBytes(StandardCharsets.UTF_8);
    }

    /** Splits a JSON array text into its top-level object texts (string-aware brace counting). */
    private static List<String> topLevelObjects(String json) {
        List<String> objs = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth++ == 0) start = i;
            } else if (c == '}' && --depth == 0) {
                objs.add(json.substring(start, i + 1));
            }
        }
        return objs;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
