/*
 * STAND-IN for the configuration and telemetry server of the com.dalnelin.android SDK, which is
 * not part of this repository. A small HTTP server (JDK only) on this machine:
 *
 *   GET  /configuration?api_key=K  -> its settings as JSON, for a key it knows; 403 otherwise
 *   POST /telemetry?api_key=K      -> keeps the JSON body it is sent, for a key it knows
 *
 * The settings it serves point the telemetry at itself. Run alone at the address the SDK uses,
 * knowing the keys given (demokey when none is), for an SDK started with
 * ObservationGraph.getInstance(context, "demokey"):
 *
 *   java stubs/servers/dalnelinstub/ObservationServer.java 8766 demokey
 */
package dalnelinstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservationServer {

    private final HttpServer server;
    private final Set<String> apiKeys;
    private final List<String> telemetry = new CopyOnWriteArrayList<>();

    // The settings it serves.
    public String orgId = "org-7";
    public long telemetryFlushPeriodMs = 15 * 60 * 1000L;
    public long sendTelemetrySize = 50;
    public long locationPollRateMs = 60 * 1000L;
    public int locationPriority = 100;
    public long locationMaxUpdateRateMs = 30 * 1000L;
    public double minLocationDeltaMeters = 25;

    private ObservationServer(int port, String... apiKeys) throws IOException {
        this.apiKeys = new HashSet<>(Arrays.asList(apiKeys));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/configuration", this::configuration);
        server.createContext("/telemetry", this::telemetry);
        server.start();
    }

    /** Starts it on a port of this machine, 0 for a free one, knowing the given API keys. */
    public static ObservationServer start(int port, String... apiKeys) throws IOException {
        return new ObservationServer(port, apiKeys);
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** The telemetry bodies taken, in order. */
    public List<String> telemetry() {
        return telemetry;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        String[] keys = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] {"demokey"};
        ObservationServer server = start(port, keys);
        System.out.println("Configuration and telemetry stand-in listening on " + server.url("/configuration")
                + " and " + server.url("/telemetry") + " for the API keys " + Arrays.toString(keys));
    }

    private boolean known(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("api_key=")
                        && apiKeys.contains(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void configuration(HttpExchange exchange) throws IOException {
        if (!known(exchange)) {
            respond(exchange, 403, "{\"error\":\"unknown api key\"}");
            return;
        }
        respond(exchange, 200, String.format(Locale.US, "{\"telemetryURL\":\"%s\",\"orgId\":\"%s\","
                + "\"factualUserId\":\"user-%08x\",\"version\":\"2026.12\",\"telemetryFlushPeriodMs\":%d,"
                + "\"sendTelemetrySize\":%d,\"locationPollRateMs\":%d,\"locationPriority\":%d,"
                + "\"locationMaxUpdateRateMs\":%d,\"minLocationDeltaMeters\":%s,\"hardStopState\":false}",
                url("/telemetry"), orgId, exchange.getRequestURI().getRawQuery().hashCode(), telemetryFlushPeriodMs,
                sendTelemetrySize, locationPollRateMs, locationPriority, locationMaxUpdateRateMs, minLocationDeltaMeters));
    }

    private void telemetry(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !known(exchange)) {
            respond(exchange, 403, "{\"error\":\"refused\"}");
            return;
        }
        telemetry.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        respond(exchange, 200, "{\"stored\":" + telemetry.size() + "}");
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
