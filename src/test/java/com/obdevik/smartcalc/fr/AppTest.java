package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.obdevik.smartcalc.billing.BillingHelper;
import com.obdevik.smartcalc.data.AppState;

import quoteservice.QuoteService;

/**
 * Drives the app as a user does: starts it from its launcher, taps rows and buttons, types into
 * fields and reads the views. The stand-in quote service runs behind the JVM's HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static QuoteService quotes;

	@Before
	public void resetState() throws Exception {
		AppState.calculationCount = 0;
		AppState.exitRequested = false;
		AppState.billingSupported = false;
		BillingHelper.purchaseSucceeds = false;
		BillingHelper.ownedSku = null;
		if (quotes == null) {
			quotes = QuoteService.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(quotes.port()));
		}
	}

	/** Starts the app from the launcher intent and returns the main menu the splash hands over to. */
	static MainMenuActivity startApp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Thread.sleep(2300);
		idle();
		return next(splash);
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The wealth list, opened from the main menu's row. */
	static Activity wealthList() throws Exception {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		tapRow(menu, "Wealth Calculator");
		return next(menu);
	}

	/** Opens a calculator from the wealth list's row with its heading. */
	static <T extends Activity> T open(Activity list, String heading) throws Exception {
		tapRow(list, heading);
		return next(list);
	}

	static <T extends Activity> T open(String heading) throws Exception {
		return open(wealthList(), heading);
	}

	/** Waits for worker threads (they run for real) until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row (the rows answer touches, not clicks). */
	static void tap(View row) {
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** The rows a list screen shows, by their headings. */
	static List<String> rows(Activity screen) {
		LinearLayout body = screen.findViewById(R.id.llMainBodyTag);
		List<String> headings = new ArrayList<>();
		for (int i = 0; i < body.getChildCount(); i++) {
			headings.add(((TextView) body.getChildAt(i).findViewById(R.id.tvHeading)).getText().toString());
		}
		return headings;
	}

	/** Taps the row of a list screen with the given heading. */
	static void tapRow(Activity screen, String heading) {
		LinearLayout body = screen.findViewById(R.id.llMainBodyTag);
		tap(body.getChildAt(rows(screen).indexOf(heading)).findViewById(R.id.llMainContainer));
	}

	static void click(Activity screen, int id) {
		click(screen.findViewById(id));
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The heading of the dialog showing, or null. */
	static String dialogTitle() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? null
				: ((TextView) dialog.findViewById(R.id.tvCustomDialogHeaderTxt)).getText().toString();
	}

	/** The heading of the dialog showing (null if none), which is then closed with OK. */
	static String closeDialog() {
		String title = dialogTitle();
		if (title != null) {
			click(ShadowDialog.getLatestDialog().findViewById(R.id.ivOkBtn));
		}
		return title;
	}
}
