/*
 * STAND-IN for the tide server the app fetches from, which is not part of this repository.
 * A small HTTP server (JDK only) that computes the high and low tides of a place from its own
 * harmonic model of five tidal constituents (M2, S2, N2, K1, O1), whose amplitudes and phases it
 * derives from the latitude and longitude. It is not a real tide prediction.
 *
 *   GET /tides?lat=53.3&lon=-6.2&start=2026-12-16&days=7&tz=Europe/Dublin
 *   -> {"latitude":53.3,"longitude":-6.2,"timezone":"Europe/Dublin",
 *       "extremes":[{"time":"2026-12-16T04:31","type":"Low","height":0.412}, ...]}
 *
 * Times are local to the requested time zone. Run alone: java stubs/servers/tidestub/TideServer.java 8765
 */
package tidestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TideServer {

	// Angular speeds in degrees per hour.
	private static final double[] SPEEDS = { 28.9841042, 30.0, 28.4397295, 15.0410686, 13.9430356 };
	private static final long EPOCH = Instant.parse("2000-01-01T00:00:00Z").getEpochSecond();

	private final double[] amplitudes = new double[5];
	private final double[] phases = new double[5];
	private final double meanLevel;

	/** The model of one place. */
	public TideServer(double latitude, double longitude) {
		double lat = Math.toRadians(latitude);
		double semidiurnal = 0.6 + 1.4 * Math.abs(Math.sin(lat)) + 0.3 * Math.abs(Math.cos(Math.toRadians(longitude * 3)));
		double diurnal = 0.1 + 0.25 * Math.abs(Math.cos(lat));
		double[] shares = { semidiurnal, semidiurnal * 0.33, semidiurnal * 0.19, diurnal, diurnal * 0.7 };
		for (int i = 0; i < 5; i++) {
			amplitudes[i] = shares[i];
			phases[i] = ((longitude * (i + 2) + latitude * (5 - i)) % 360 + 360) % 360;
		}
		double sum = 0;
		for (double a : amplitudes)
			sum += a;
		meanLevel = sum + 0.1;
	}

	/** Height in metres above datum at an instant. */
	public double height(long epochSecond) {
		double hours = (epochSecond - EPOCH) / 3600.0;
		double h = meanLevel;
		for (int i = 0; i < 5; i++)
			h += amplitudes[i] * Math.cos(Math.toRadians(SPEEDS[i] * hours - phases[i]));
		return h;
	}

	private double slope(long epochSecond) {
		double hours = (epochSecond - EPOCH) / 3600.0;
		double s = 0;
		for (int i = 0; i < 5; i++)
			s -= amplitudes[i] * Math.toRadians(SPEEDS[i]) * Math.sin(Math.toRadians(SPEEDS[i] * hours - phases[i]));
		return s;
	}

	/** The highs and lows from the start of a local day for a number of days, as JSON items. */
	public String extremes(LocalDate start, int days, ZoneId zone) {
		long from = start.atStartOfDay(zone).toEpochSecond();
		long to = start.plusDays(days).atStartOfDay(zone).toEpochSecond();
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm", Locale.US);
		StringBuilder json = new StringBuilder();
		double previous = slope(from);
		for (long t = from + 60; t < to; t += 60) {
			double current = slope(t);
			if (previous > 0 != current > 0) {
				// the turning point lies in this minute: narrow it down to the second
				long low = t - 60, high = t;
				while (high - low > 1) {
					long mid = (low + high) / 2;
					if (slope(mid) > 0 == previous > 0)
						low = mid;
					else
						high = mid;
				}
				if (json.length() > 0)
					json.append(',');
				json.append(String.format(Locale.US, "{\"time\":\"%s\",\"type\":\"%s\",\"height\":%.3f}",
						ZonedDateTime.ofInstant(Instant.ofEpochSecond(high), zone).format(format),
						previous > 0 ? "High" : "Low", height(high)));
			}
			previous = current;
		}
		return json.toString();
	}

	/** Starts the server on a port of this machine; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/tides", TideServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			double lat = Double.parseDouble(q.get("lat"));
			double lon = Double.parseDouble(q.get("lon"));
			ZoneId zone = ZoneId.of(q.getOrDefault("tz", "UTC"));
			LocalDate start = q.containsKey("start") ? LocalDate.parse(q.get("start")) : LocalDate.now(zone);
			int days = Integer.parseInt(q.getOrDefault("days", "7"));
			if (Math.abs(lat) > 90 || Math.abs(lon) > 180 || days < 1 || days > 31)
				throw new IllegalArgumentException("out of range");
			body = String.format(Locale.US, "{\"latitude\":%s,\"longitude\":%s,\"timezone\":\"%s\",\"extremes\":[%s]}",
					lat, lon, zone.getId(), new TideServer(lat, lon).extremes(start, days, zone));
		} catch (RuntimeException e) {
			status = 400;
			body = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("Tide stand-in listening on http://localhost:" + port + "/tides");
	}
}
