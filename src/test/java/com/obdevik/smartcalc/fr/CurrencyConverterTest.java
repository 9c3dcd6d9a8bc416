/*
 * Exercises the currency converter against the quote service that AppTest starts and reaches
 * through the JVM's http.proxyHost and http.proxyPort properties. Each test opens the screen from
 * a main menu it builds once and keeps, types amounts, picks currencies and presses buttons. It
 * then reads the two result lines and the chart bitmap. Fetches run on real worker threads, so
 * fetch and await poll the main looper until results show and no LoadingDialog is up. The last
 * test points the proxy port at a server that answers without a rate and then at a closed port,
 * restoring the port in finally.
 */
package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Spinner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.obdevik.smartcalc.ui.LoadingDialog;

import com.sun.net.httpserver.HttpServer;

/** The currency converter, opened from the main menu, against the stand-in quote service. */
public class CurrencyConverterTest extends AppTest {

	/**
	 * Built on the first open and kept, so a second open in the same test starts the converter
	 * again from the same menu, as a return visit does; JUnit makes a new test object for each
	 * test, so no menu carries over between tests.
	 */
	MainMenuActivity menu;

	CurrencyConverterActivity open() throws Exception {
		if (menu == null) {
			menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		}
		tapRow(menu, "Currency Converter");
		return next(menu);
	}

	static Bitmap chart(CurrencyConverterActivity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivExChart)).getDrawable()).getBitmap();
	}

	/** Picks the list entry of a currency code, as a user's pick does. */
	static void pick(CurrencyConverterActivity screen, int spinner, String code) {
		Spinner list = screen.findViewById(spinner);
		for (int i = 0; i < list.getCount(); i++) {
			// Entries read as name, " - ", code, as in "Euro - EUR", so the suffix finds the code;
			// an unknown code leaves the selection unchanged.
			if (list.getItemAtPosition(i).toString().endsWith(" - " + code)) {
				list.setSelection(i);
				break;
			}
		}
		// Idling lets the screen react to the new selection; the tests that call fetch(screen, 0)
		// expect a pick to start a fetch by itself when an amount is set.
		idle();
	}

	static String selected(CurrencyConverterActivity screen, int spinner) {
		return ((Spinner) screen.findViewById(spinner)).getSelectedItem().toString();
	}

	/** Waits (worker threads run for real) until done holds and no progress dialog shows. */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 250; i++) {
			idle();
			Dialog latest = ShadowDialog.getLatestDialog();
			// A condition that already held before the click, as after an earlier fetch, is only
			// trusted once no progress dialog shows.
			if (!(latest instanceof LoadingDialog && latest.isShowing()) && done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		// 250 rounds of 20 ms give the worker about five seconds.
		throw new AssertionError("timed out");
	}

	/** Presses the button and waits for the results and the chart of a fetch. */
	static void fetch(CurrencyConverterActivity screen, int button) throws Exception {
		// 0 means no button: used after a pick, which starts the fetch itself.
		if (button != 0) {
			click(screen, button);
		}
		await(() -> !text(screen, R.id.tvConverterResult).isEmpty() && chart(screen) != null);
	}

	static void assertResults(CurrencyConverterActivity screen, String result, String reverse) {
		assertEquals(result, text(screen, R.id.tvConverterResult));
		assertEquals(reverse, text(screen, R.id.tvReverseResult));
	}

	@Test
	public void convertsAnAmountAtTheQuotedRateAndShowsTheChart() throws Exception {
		CurrencyConverterActivity screen = open();
		assertEquals("U.S. Dollar - USD", selected(screen, R.id.spFromCurrencySpinner));
		assertEquals("Euro - EUR", selected(screen, R.id.spToCurrencySpinner));
		type(screen, R.id.edAmountInput, "100");
		fetch(screen, R.id.ivCalculate);
		// The quoted rate is 0.9185: 100 × 0.9185 = 91.85, and the reverse line divides instead,
		// 100 / 0.9185 = 108.8732 to four decimals.
		assertResults(screen, "100 USD = 91.85 EUR", "100 EUR = 108.8732 USD");
		assertEquals(320, chart(screen).getWidth());

		type(screen, R.id.edAmountInput, "");
		pick(screen, R.id.spFromCurrencySpinner, "GBP");
		pick(screen, R.id.spToCurrencySpinner, "INR");
		type(screen, R.id.edAmountInput, "2500");
		// Grouping commas are added as the amount is typed.
		assertEquals("2,500", text(screen, R.id.edAmountInput));
		fetch(screen, R.id.ivCalculate);
		// Here the rate is 104.5678: 2500 × 104.5678 = 261,419.5 and 2500 / 104.5678 = 23.9079.
		assertResults(screen, "2,500 GBP = 261,419.5 INR", "2,500 INR = 23.9079 GBP");
	}

	@Test
	public void calculateReusesTheKeptRateAndRefreshFetchesAgain() throws Exception {
		CurrencyConverterActivity screen = open();
		type(screen, R.id.edAmountInput, "100");
		fetch(screen, R.id.ivCalculate);
		Bitmap first = chart(screen);

		type(screen, R.id.edAmountInput, "12.5");
		click(screen, R.id.ivCalculate);
		// 12.5 × 0.9185 = 11.48125 shows as 11.4812 with the kept rate, and the same chart object
		// shows no new fetch took place.
		assertResults(screen, "12.5 USD = 11.4812 EUR", "12.5 EUR = 13.6091 USD");
		assertSame(first, chart(screen));

		fetch(screen, R.id.ivRefresh);
		assertResults(screen, "12.5 USD = 11.4812 EUR", "12.5 EUR = 13.6091 USD");
		// The rate is unchanged, so the text matches, but Refresh fetches again and sets a new
		// chart bitmap.
		assertNotSame(first, chart(screen));
	}

	@Test
	public void swapAndPickConvertTheNewPair() throws Exception {
		CurrencyConverterActivity screen = open();
		type(screen, R.id.edAmountInput, "100");
		fetch(screen, R.id.ivCalculate);

		fetch(screen, R.id.ivSwitch);
		assertEquals("Euro - EUR", selected(screen, R.id.spFromCurrencySpinner));
		assertEquals("U.S. Dollar - USD", selected(screen, R.id.spToCurrencySpinner));
		// 108.87 is a fresh EUR to USD quote, not the 108.8732 the kept rate would give reversed,
		// so the swap fetches again.
		assertResults(screen, "100 EUR = 108.87 USD", "100 USD = 91.8527 EUR");

		pick(screen, R.id.spToCurrencySpinner, "GBP");
		fetch(screen, 0);
		assertResults(screen, "100 EUR = 86.55 GBP", "100 GBP = 115.5402 EUR");
	}

	@Test
	public void leavingSavesBothCurrenciesForTheNextVisit() throws Exception {
		CurrencyConverterActivity screen = open();
		pick(screen, R.id.spFromCurrencySpinner, "JPY");
		pick(screen, R.id.spToCurrencySpinner, "CHF");
		click(screen, R.id.iv_back_button);
		assertTrue(screen.isFinishing());

		screen = open();
		assertEquals("Japanese Yen - JPY", selected(screen, R.id.spFromCurrencySpinner));
		assertEquals("Swiss Franc - CHF", selected(screen, R.id.spToCurrencySpinner));
		pick(screen, R.id.spToCurrencySpinner, "CAD");
		// The back key saves the pair just as the back button does.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals("Canadian Dollar - CAD", selected(open(), R.id.spToCurrencySpinner));
	}

	@Test
	public void badAmountsAndServiceFailuresShowTheirDialogs() throws Exception {
		CurrencyConverterActivity screen = open();
		type(screen, R.id.edAmountInput, "100");
		fetch(screen, R.id.ivCalculate);
		Bitmap first = chart(screen);

		type(screen, R.id.edAmountInput, "0");
		click(screen, R.id.ivCalculate);
		assertEquals("Invalid amount", dialogTitle());
		ShadowDialog.getLatestDialog().dismiss();
		// A zero amount stops both Calculate and Refresh before any fetch, so the old results and
		// chart stay.
		click(screen, R.id.ivRefresh);
		assertEquals("Invalid amount", dialogTitle());
		assertResults(screen, "100 USD = 91.85 EUR", "100 EUR = 108.8732 USD");
		assertSame(first, chart(screen));
		ShadowDialog.getLatestDialog().dismiss();

		type(screen, R.id.edAmountInput, "123456789012345");
		// 15 digits plus 4 commas make 19 characters, one over the limit, so the dialog shows
		// while typing.
		assertEquals("123,456,789,012,345", text(screen, R.id.edAmountInput));
		assertEquals("Invalid amount", dialogTitle());
		ShadowDialog.getLatestDialog().dismiss();

		type(screen, R.id.edAmountInput, "100");
		pick(screen, R.id.spToCurrencySpinner, "AFN");
		fetch(screen, 0);
		// A rate of 71.5: 100 × 71.5 = 7,150 and 100 / 71.5 = 1.3986.
		assertResults(screen, "100 USD = 7,150 AFN", "100 AFN = 1.3986 USD");

		String port = System.getProperty("http.proxyPort");
		// A loopback server on a free port that answers every path with the same single line.
		HttpServer garbled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		garbled.createContext("/", exchange -> {
			byte[] body = "\"USDBRL=X\",\"N/A\"\r\n".getBytes(StandardCharsets.US_ASCII);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		garbled.start();
		try {
			// an answer without a rate: the progress closes and the error shows
			System.setProperty("http.proxyPort", String.valueOf(garbled.getAddress().getPort()));
			pick(screen, R.id.spToCurrencySpinner, "BRL");
			await(() -> "Network error".equals(dialogTitle()));
			// The progress dialog must be closed on failure too.
			assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
			assertEquals("", text(screen, R.id.tvConverterResult));
			closeDialog();

			// The socket is closed again, so its port has no listener and the connection is
			// refused.
			try (ServerSocket closed = new ServerSocket(0)) {
				System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
			}
			pick(screen, R.id.spToCurrencySpinner, "ARS");
			await(() -> "Network error".equals(dialogTitle()));
			assertEquals("", text(screen, R.id.tvConverterResult));
			// A failed fetch clears the chart as well as the result.
			assertNull(chart(screen));
		} finally {
			garbled.stop(0);
			// The original port is restored so later tests still reach the quote service.
			System.setProperty("http.proxyPort", port);
		}
	}
}
