// Stand-in for the market-data server at https://api.tgju.org (outside service; not reachable here).
package com.peltevo.nabze_bazaar.market;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Answers the two paths the widget refresh asks, from a data file of the form
 * {"key": {"p": "price text", "change": percent}, ...}; keys the file lacks get nothing.
 * Point the app at it with -Dnabze.market.base=URL (see url()).
 */
public final class MarketDataServer {
    private static final String SUMMARY = "/v1/market/indicator/summary-table-data/";

    private final HttpServer server;
    private final JsonObject data;

    private MarketDataServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts serving dataFile on port (0 picks a free one). */
    public static MarketDataServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        MarketDataServer market = new MarketDataServer(server, data);
        server.createContext("/v1/widget/tmp", market::prices);
        server.createContext(SUMMARY, market::summary);
        server.start();
        return market;
    }

    /** The base address, e.g. http://127.0.0.1:8123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** /v1/widget/tmp?keys=a,b: {"response":{"indicators":[{"name":"a","p":"price text"},...]}}. */
    private void prices(HttpExchange exchange) throws IOException {
        JsonArray indicators = new JsonArray();
        for (String key : param(exchange, "keys").split(",")) {
            JsonObject item = data.getAsJsonObject(key);
            if (item == null) continue;
            JsonObject indicator = new JsonObject();
            indicator.addProperty("name", key);
            indicator.addProperty("p", item.get("p").getAsString());
            indicators.add(indicator);
        }
        JsonObject response = new JsonObject();
        response.add("indicators", indicators);
        JsonObject body = new JsonObject();
        body.add("response", response);
        send(exchange, 200, body);
    }

    /** /v1/market/indicator/summary-table-data/KEY: one row whose cell 5 is the change, e.g. <span class="high">1.25%</span>. */
    private void summary(HttpExchange exchange) throws IOException {
        JsonObject item = data.getAsJsonObject(exchange.getRequestURI().getPath().substring(SUMMARY.length()));
        if (item == null) {
            send(exchange, 404, new JsonObject());
            return;
        }
        String price = item.get("p").getAsString();
        double change = item.get("change").getAsDouble();
        String percent = Math.abs(change) + "%";
        JsonArray row = new JsonArray();
        // open, low, high, close, change, change percent
        for (int i = 0; i < 4; i++) row.add(price);
        row.add("");
        row.add(change == 0 ? percent : "<span class=\"" + (change > 0 ? "high" : "low") + "\">" + percent + "</span>");
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject body = new JsonObject();
        body.add("data", rows);
        send(exchange, 200, body);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query != null ? query.split("&") : new String[0]) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
