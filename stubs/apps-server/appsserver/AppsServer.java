// Replacement for the maker's apps server (http://apps-server.example/), which can't be had here.
// POST /king/apps.php answers {"data":[{"id","pkname","icon","appname","likes"},...]} built from
// apps.tsv beside this file; GET /icons/NAME serves the placeholder icons beside it; POST
// /king/apps_count.php with img_id and status=like counts a like for that img_id and answers the
// new count. Start it from the project's folder with: java stubs/apps-server/appsserver/AppsServer.java PORT
// and give the app's JVM -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package appsserver;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

public class AppsServer {
    static final Path DIR = Paths.get("stubs/apps-server/appsserver");
    /** Likes counted so far, by the img_id they were posted with. */
    public static final Map<String, Integer> LIKES = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        List<String> apps = Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/king/apps.php", exchange -> {
            StringJoiner json = new StringJoiner(",", "{\"data\":[", "]}");
            for (String app : apps) {
                String[] f = app.split("\t");
                json.add(String.format(
                        "{\"id\":%s,\"pkname\":\"%s\",\"icon\":\"%s\",\"appname\":\"%s\",\"likes\":%s}",
                        f[0], f[1], f[2], f[3], f[4]));
            }
            reply(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/king/apps_count.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            if (!"like".equals(form.get("status")) || form.get("img_id") == null) {
                reply(exchange, 400, new byte[0]);
                return;
            }
            int count = LIKES.merge(form.get("img_id"), 1, Integer::sum);
            reply(exchange, 200, String.valueOf(count).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            Path icon = DIR.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(icon)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                reply(exchange, 200, Files.readAllBytes(icon));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("apps server on 127.0.0.1:" + args[0]);
    }
}
