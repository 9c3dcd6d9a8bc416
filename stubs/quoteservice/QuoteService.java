package quoteservice;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for the retired finance quote/chart service the currency converter calls.
 *
 * The app reaches it unchanged: point the JVM's http.proxyHost / http.proxyPort at this server
 * (the requests then arrive with absolute URLs, and only their path and query are read).
 * <ul>
 * <li>GET /d/quotes.csv?f=snl1d1t1&amp;e=.csv&amp;s=FROMTO=X (download.finance.yahoo.com) answers one
 * CSV line {@code "FROMTO=X","FROM to TO",rate,"date","time"}, the rate being the cross rate
 * TO per FROM from rates.csv;</li>
 * <li>GET /t?...&amp;width=W&amp;height=H&amp;s=FROMTO=X (chart.finance.yahoo.com) and GET /z?t=1d&amp;s=FROMTO=X
 * (ichart.finance.yahoo.com) answer a PNG chart as application/octet-stream (under the JVM,
 * URLConnection.getContent() returns an image object, not a stream, for image/* types).</li>
 * </ul>
 * A symbol whose codes are not both in the table answers 404. Requests are served concurrently
 * (the app asks for the quote and the chart at the same moment from two threads). It listens on
 * 127.0.0.1 only.
 */
public final class QuoteService {

	private static final Pattern SYMBOL = Pattern.compile("([A-Z]{3})([A-Z]{3})=X");
	private static final ZoneId MARKET_ZONE = ZoneId.of("America/New_York");
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US);
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mma", Locale.US);

	/** Units of each currency per one unit of the table's base currency. */
	private final Map<String, BigDecimal> rates;
	private final HttpServer server;
	private final ExecutorService executor;

	private QuoteService(Map<String, BigDecimal> rates, HttpServer server, ExecutorService executor) {
		this.rates = rates;
		this.server = server;
		this.executor = executor;
	}

	/** Starts the service on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
	public static QuoteService start(int port) throws IOException {
		Map<String, BigDecimal> rates = loadRates();
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "quoteservice");
			thread.setDaemon(true);
			return thread;
		});
		QuoteService service = new QuoteService(rates, server, executor);
		server.createContext("/", service::handle);
		server.setExecutor(executor);
		server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Usage: java quoteservice.QuoteService PORT */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		QuoteService service = start(port);
		System.out.println("QuoteService listening on 127.0.0.1:" + service.port()
				+ " (use it as the http proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
				+ service.port() + ")");
	}

	private static Map<String, BigDecimal> loadRates() throws IOException {
		Map<String, BigDecimal> rates = new LinkedHashMap<>();
		try (InputStream in = QuoteService.class.getResourceAsStream("rates.csv")) {
			if (in == null) {
				throw new IOException("rates.csv is not on the class path beside QuoteService");
			}
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split(",");
				rates.put(fields[0].trim().toUpperCase(Locale.ROOT), new BigDecimal(fields[1].trim()));
			}
		}
		return rates;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod())) {
				send(exchange, 405, null, new byte[0]);
				return;
			}
			URI uri = exchange.getRequestURI();
			Map<String, String> query = parseQuery(uri.getRawQuery());
			String path = uri.getPath() == null ? "" : uri.getPath();
			Matcher symbol = SYMBOL.matcher(query.getOrDefault("s", ""));
			boolean known = symbol.matches() && rates.containsKey(symbol.group(1))
					&& rates.containsKey(symbol.group(2));
			switch (path) {
			case "/d/quotes.csv":
				if (!known) {
					send(exchange, 404, null, new byte[0]);
				} else {
					send(exchange, 200, "text/csv", quoteLine(symbol.group(1), symbol.group(2))
							.getBytes(StandardCharsets.US_ASCII));
				}
				break;
			case "/t":
			case "/z":
				if (!known) {
					send(exchange, 404, null, new byte[0]);
				} else {
					boolean small = path.equals("/t");
					int width = size(query.get("width"), small ? 320 : 512);
					int height = size(query.get("height"), small ? 180 : 288);
					send(exchange, 200, "application/octet-stream",
							chartPng(symbol.group(0), width, height));
				}
				break;
			default:
				send(exchange, 404, null, new byte[0]);
			}
		} finally {
			exchange.close();
		}
	}

	/** The cross rate TO per FROM: 4 decimals, or 4 significant digits when that needs more. */
	BigDecimal crossRate(String from, String to) {
		BigDecimal rate = rates.get(to).divide(rates.get(from), MathContext.DECIMAL64);
		int scale = Math.max(4, rate.scale() - rate.precision() + 4);
		return rate.setScale(scale, RoundingMode.HALF_UP);
	}

	private String quoteLine(String from, String to) {
		ZonedDateTime now = ZonedDateTime.now(MARKET_ZONE);
		return "\"" + from + to + "=X\",\"" + from + " to " + to + "\","
				+ crossRate(from, to).toPlainString() + ",\"" + DATE.format(now) + "\",\""
				+ TIME.format(now).toLowerCase(Locale.US) + "\"\r\n";
	}

	/** A small line chart: white ground, grey grid, a blue walk seeded by the symbol. */
	private static byte[] chartPng(String symbol, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				boolean grid = x % (width / 4 + 1) == 0 || y % (height / 4 + 1) == 0;
				image.setRGB(x, y, grid ? 0xDDDDDD : 0xFFFFFF);
			}
		}
		Random random = new Random(symbol.hashCode());
		double level = height / 2.0;
		int previous = (int) level;
		for (int x = 0; x < width; x++) {
			level = Math.max(2, Math.min(height - 3, level + random.nextGaussian() * height / 40.0));
			int y = (int) level;
			for (int fill = Math.min(previous, y); fill <= Math.max(previous, y); fill++) {
				image.setRGB(x, fill, 0x1F4E9E);
			}
			previous = y;
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static int size(String value, int fallback) {
		try {
			int size = Integer.parseInt(value);
			return size > 0 && size <= 2000 ? size : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Splits the raw query; the app does not encode it, so the values are taken as they come. */
	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.putIfAbsent(pair.substring(0, equals), pair.substring(equals + 1));
				}
			}
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
			throws IOException {
		if (contentType != null) {
			exchange.getResponseHeaders().set("Content-Type", contentType);
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
