// Stands in for the servers the app reads: the Firebase Remote Config backend (/remote-config),
// the news list server behind LiveNewsPaper.List_of_News (/news), the Zee channel token service
// (/token/<network>) and the headlines page loaded by the live news web view (/twitter.html).
package newsbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts an HTTP server that answers from fixed data, read once at construction from
 * remote_config.json and news.json in the folder named by the backend.data system property.
 * /remote-config turns each parameter into a string and replaces {{base}} with this server's URL.
 * /news returns up to 20 items of one numeric catid, skipping the first startrow matches. /token/
 * signs a one-hour policy with HMAC-SHA256 under a key drawn at random for each instance.
 * /twitter.html lists the ten newest items, ordering news_date as plain strings. Handlers run on a
 * cached thread pool, and stop() closes both the server and the pool.
 */
public class NewsBackend {

    private static final List<String> NETWORKS = Arrays.asList("zeenews", "zeebusiness", "hindustan");
    private static final int PAGE = 20;
    private static final int HEADLINES = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final byte[] tokenKey = new byte[32];
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject remoteConfig;
    private final JsonArray news;

    private NewsBackend(int port) throws IOException {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
        remoteConfig = read(data.resolve("remote_config.json")).getAsJsonObject();
        news = read(data.resolve("news.json")).getAsJsonArray();
        new SecureRandom().nextBytes(tokenKey);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/remote-config", ex -> send(ex, 200, "application/json", gson.toJson(remoteConfig())));
        server.createContext("/news", this::news);
        server.createContext("/token/", this::token);
        server.createContext("/twitter.html", ex -> send(ex, 200, "text/html", headlines()));
        server.setExecutor(executor);
        server.start();
    }

    public static NewsBackend start(int port) {
        try {
            return new NewsBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        NewsBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(backend.baseUrl());
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    /** Every parameter as a string, nested JSON as its text, with {{base}} set to this server. */
    private JsonObject remoteConfig() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : remoteConfig.entrySet()) {
            JsonElement v = e.getValue();
            String text = v.isJsonPrimitive() ? v.getAsString() : gson.toJson(v);
            out.addProperty(e.getKey(), text.replace("{{base}}", baseUrl()));
        }
        return out;
    }

    private void news(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int startrow;
        String catid = q.get("catid");
        try {
            Integer.parseInt(catid);
            startrow = Integer.parseInt(q.get("startrow"));
            if (startrow < 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            send(ex, 400, "application/json", "{\"error\": \"catid and startrow must be numbers, startrow >= 0\"}");
            return;
        }
        JsonArray page = new JsonArray();
        int row = 0;
        for (JsonElement e : news) {
            JsonObject item = e.getAsJsonObject();
            if (!catid.equals(item.get("catid").getAsString())) continue;
            if (row++ < startrow) continue;
            if (page.size() == PAGE) break;
            JsonObject copy = item.deepCopy();
            copy.remove("catid");
            page.add(copy);
        }
        send(ex, 200, "application/json", gson.toJson(page));
    }

    private void token(HttpExchange ex) throws IOException {
        String network = ex.getRequestURI().getPath().substring("/token/".length());
        if (!NETWORKS.contains(network)) {
            send(ex, 404, "application/json", "{\"error\": \"unknown network\"}");
            return;
        }
        String policy = "exp=" + (System.currentTimeMillis() / 1000 + 3600) + "~acl=/" + network + "/*";
        StringBuilder hmac = new StringBuilder();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            for (byte b : mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) hmac.append(String.format("%02x", b));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("video_token", "hdnea=" + policy + "~hmac=" + hmac);
        send(ex, 200, "application/json", gson.toJson(out));
    }

    /** The newest headlines of all categories, newest first. */
    private String headlines() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : news) items.add(e.getAsJsonObject());
        items.sort((a, b) -> b.get("news_date").getAsString().compareTo(a.get("news_date").getAsString()));
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>Latest headlines</title></head><body>\n<h1>Latest headlines</h1>\n<ul>\n");
        for (JsonObject item : items.subList(0, Math.min(HEADLINES, items.size()))) {
            html.append("<li><a href=\"").append(escape(item.get("news_fullurl").getAsString())).append("\">")
                    .append(escape(item.get("news_title").getAsString())).append("</a> <small>")
                    .append(escape(item.get("news_date").getAsString())).append("</small></li>\n");
        }
        return html.append("</ul>\n</body></html>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
