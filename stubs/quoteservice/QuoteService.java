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
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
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

	private static final Pattern SYMBOL = Pattern.compile("s=([A-Z]{3})([A-Z]{3})=X");

	/** Units of each currency per one unit of the table's base currency. */
	private final Map<String, BigDecimal> rates = new HashMap<>();
	private final byte[] chart;
	private HttpServer server;

	private QuoteService() throws IOException {
		try (InputStream in = QuoteService.class.getResourceAsStream("rates.csv")) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				String[] fields = line.trim().split(",");
				if (fields.length == 2 && !line.startsWith("#")) {
					rates.put(fields[0], new BigDecimal(fields[1]));
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png", png);
		chart = png.toByteArray();
	}

	/** Starts the service on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
	public static QuoteService start(int port) throws IOException {
		QuoteService service = new QuoteService();
		service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		service.server.createContext("/", service::handle);
		service.server.setExecutor(Executors.newCachedThreadPool());
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Usage: java quoteservice.QuoteService PORT */
	public static void main(String[] args) throws IOException {
		QuoteService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("QuoteService on 127.0.0.1:" + service.port()
				+ " (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + service.port() + ")");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher symbol = SYMBOL.matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
		BigDecimal from = symbol.find() ? rates.get(symbol.group(1)) : null;
		BigDecimal to = from != null ? rates.get(symbol.group(2)) : null;
		if (to != null && path.equals("/d/quotes.csv")) {
			send(exchange, "text/csv", quoteLine(symbol.group(1), symbol.group(2), to.divide(from, MathContext.DECIMAL64)));
		} else if (to != null && (path.equals("/t") || path.equals("/z"))) {
			send(exchange, "application/octet-stream", chart);
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	/** The rate is given with 4 decimals, or 4 significant digits when that needs more. */
	private static byte[] quoteLine(String from, String to, BigDecimal rate) {
		rate = rate.setScale(Math.max(4, rate.scale() - rate.precision() + 4), RoundingMode.HALF_UP);
		String now = DateTimeFormatter.ofPattern("\"M/d/yyyy\",\"h:mma\"", Locale.US).format(LocalDateTime.now());
		return ("\"" + from + to + "=X\",\"" + from + " to " + to + "\"," + rate.toPlainString() + ","
				+ now.toLowerCase(Locale.US) + "\r\n").getBytes(StandardCharsets.US_ASCII);
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
