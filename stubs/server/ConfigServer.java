// Stand-in for the app's config server (ApiConfig.baseUrl, ".../m/"): answers POST
// /m/api/queryConfigByKey (form field "key") and /m/api/getPolicy (form field "umengid") on
// 127.0.0.1 with the data file named after that value: data/config/<key>.json or
// data/policy/<umengid>.json. Run: java stubs/server/ConfigServer.java PORT [DATA_DIR]
// (port 0 takes a free one; DATA_DIR defaults to stubs/server/data under the current folder).

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    private ConfigServer() {
    }

    /**
     * Starts serving; the caller reads the port from getAddress().getPort() and stops it with
     * stop(0).
     */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> answer(exchange, dataDir.resolve("config"), "key"));
        server.createContext("/m/api/getPolicy", exchange -> answer(exchange, dataDir.resolve("policy"), "umengid"));
        server.start();
        return server;
    }

    /**
     * The file for the posted value, as it is; an unknown value gets code 404 in a 200 answer.
     */
    private static void answer(HttpExchange exchange, Path folder, String field) throws IOException {
        try (exchange) {
            if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
                send(exchange, 404, json(404, "not found"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, json(405, "POST only"));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String value = formField(body, field);
            if (value == null || value.isEmpty() || value.contains("/") || value.contains("\\") || value.contains("..")) {
                send(exchange, 400, json(400, "bad " + field));
                return;
            }
            Path file = folder.resolve(value + ".json");
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 200, json(404, "not found"));
            }
        }
    }

    /**
     * The first value of name in an application/x-www-form-urlencoded body, or null.
     */
    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * The answer for a failure; msg is plain text without quotes or backslashes.
     */
    private static byte[] json(int code, String msg) {
        return ("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"closeAd\":0,\"vacation\":0,\"obj\":null}")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/ConfigServer.java PORT [DATA_DIR]");
            System.exit(2);
        }
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "data");
        HttpServer server = start(Integer.parseInt(args[0]), dataDir);
        System.out.println("config server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
