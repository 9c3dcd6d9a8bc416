/*
 * Checks the BMI screen end to end through AppTest's helpers. Each test opens the screen from a
 * fresh main menu, types weight and height, presses buttons and reads the views and dialogs. The
 * screen's controller is kept in a field so one test can drive its lifecycle and see it stay open
 * or finish depending on AppState.exitRequested, which AppTest resets before each test. The share
 * test waits on the worker thread that builds the message.
 */
package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.obdevik.smartcalc.data.AppState;

/** The BMI screen and its reading table, opened from the main menu's BMI row. */
public class BmiCalculatorTest extends AppTest {

	private ActivityController<BmiCalculatorActivity> screen;

	private BmiCalculatorActivity open() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		tapRow(menu, "BMI Calculator");
		// Built from the menu's started intent directly rather than through next, so the
		// controller is kept as well as the activity.
		screen = Robolectric.buildActivity(BmiCalculatorActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		return screen.get();
	}

	/** Types both values, presses Calculate and returns the shown BMI. */
	private static String bmi(BmiCalculatorActivity a, String weight, String height) {
		type(a, R.id.edWeight, weight);
		type(a, R.id.edHeight, height);
		// The result is read with no waiting after the click, so Calculate is expected to finish
		// on the main thread.
		click(a, R.id.ivCalculate);
		return text(a, R.id.tvBmiResult);
	}

	private static boolean shown(BmiCalculatorActivity a) {
		return a.findViewById(R.id.llResults).getVisibility() == View.VISIBLE;
	}

	private static String units(BmiCalculatorActivity a) {
		return text(a, R.id.tvWeightIndex) + "/" + text(a, R.id.tvHeightIndex);
	}

	@Test
	public void metricIsTheStartUnit() {
		BmiCalculatorActivity a = open();
		// The unit labels start with a space, and the result row stays hidden until the first
		// calculation.
		assertEquals(" kg/ cm", units(a));
		assertFalse(shown(a));
		// 70 / 1.75² = 22.86 and 80 / 1.8² = 24.69, so the shown value is expected rounded to a
		// whole number: 23.0 and 25.0.
		assertEquals("23.0", bmi(a, "70", "175"));
		assertTrue(shown(a));
		assertEquals("25.0", bmi(a, "80", "180"));
	}

	@Test
	public void imperial() {
		BmiCalculatorActivity a = open();
		click(a, R.id.ivImperial);
		assertEquals(" lb/ inches", units(a));
		// 200 lb at 70 inches is about 28.7 and 130 lb at 65 inches about 21.6, shown as 29.0 and
		// 22.0 with the same rounding.
		assertEquals("29.0", bmi(a, "200", "70"));
		assertEquals("22.0", bmi(a, "130", "65"));
	}

	@Test
	public void switchingUnitsConvertsTheValuesAndKeepsTheBmi() {
		BmiCalculatorActivity a = open();
		assertEquals("23.0", bmi(a, "70", "175"));
		click(a, R.id.ivImperial);
		// 70 × 2.2 = 154.0 and 175 / 2.54 = 68.89763779527559: the fields take the unrounded
		// converted values while the BMI stays 23.0.
		assertEquals("154.0", text(a, R.id.edWeight));
		assertEquals("68.89763779527559", text(a, R.id.edHeight));
		assertEquals("23.0", text(a, R.id.tvBmiResult));
		click(a, R.id.ivImperial); // the selected unit again converts nothing
		assertEquals("154.0", text(a, R.id.edWeight));
		click(a, R.id.ivMetric);
		assertEquals(" kg/ cm", units(a));
		// The round trip back through 2.2 and 2.54 can miss 70 and 175 by floating-point error,
		// hence the 1e-9 tolerance rather than comparing text.
		assertEquals(70, Double.parseDouble(text(a, R.id.edWeight)), 1e-9);
		assertEquals(175, Double.parseDouble(text(a, R.id.edHeight)), 1e-9);
		assertEquals("23.0", text(a, R.id.tvBmiResult));
	}

	@Test
	public void resetEmptiesTheFieldsAndHidesTheResult() {
		BmiCalculatorActivity a = open();
		bmi(a, "70", "175");
		click(a, R.id.ivReset);
		assertEquals("/", text(a, R.id.edWeight) + "/" + text(a, R.id.edHeight));
		assertFalse(shown(a));
	}

	@Test
	public void readingTableOpensAndGoesBackOrExits() throws Exception {
		BmiCalculatorActivity a = open();
		click(a, R.id.ivIndexButton);
		BmiReadingTableActivity table = next(a);
		TableLayout rows = table.findViewById(R.id.tbTable);
		assertEquals(7, rows.getChildCount());
		TableRow last = (TableRow) rows.getChildAt(6);
		assertEquals("Below 18.5 | Underweight", text(table, R.id.tvTab2Index1) + " | " + text(table, R.id.tvTab2Index2));
		assertEquals("40 and above | Obese III", ((TextView) last.getChildAt(0)).getText() + " | " + ((TextView) last.getChildAt(1)).getText());
		click(table, R.id.iv_back_button);
		assertTrue(table.isFinishing());
		// Coming back to the BMI screen while exitRequested is still false must leave it open.
		screen.pause().stop().restart().resume();
		assertFalse(a.isFinishing());

		click(a, R.id.ivIndexButton);
		table = next(a);
		click(table, R.id.ivExit);
		assertTrue(table.isFinishing() && AppState.exitRequested);
		// The table's Exit has now set exitRequested, and restarting the BMI screen is expected to
		// finish it too.
		screen.pause().stop().restart();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emailSharesTheValuesAndTheBmi() throws Exception {
		BmiCalculatorActivity a = open();
		bmi(a, "70", "175");
		click(a, R.id.ivEmail);
		// The message is built on BmiEmailThread and the chooser is started through runOnUiThread,
		// so the test polls until a chooser is started and calculating is cleared.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null && !a.calculating);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertEquals("BMI Calculation from Smart Calculator", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The unit label is appended straight after the number, so " kg" gives "70 kg".
		assertTrue(shared.startsWith("Weight: 70 kg\nHeight: 175 cm\n") && shared.contains("BMI: 23.0\n"));
		click(a, R.id.ivReset);
		assertEquals("", text(a, R.id.edWeight));
	}

	@Test
	public void exitSetsTheFlagAndCloses() {
		BmiCalculatorActivity a = open();
		click(a, R.id.ivExit);
		assertTrue(AppState.exitRequested && a.isFinishing());
	}

	@Test
	public void zeroOrEmptyValuesShowTheOverflowDialogs() {
		BmiCalculatorActivity a = open();
		// Zero is invalid: each value gets its own dialog, closed with OK before the next try.
		assertEquals("Invalid weight", dialogOn(a, "0", "175"));
		assertEquals("Invalid height", dialogOn(a, "70", "0"));
		// the emptiness check comes after the number check, so an empty field gives the same dialog
		assertEquals("Invalid weight", dialogOn(a, "", "175"));
		assertFalse(shown(a));
	}

	private static String dialogOn(BmiCalculatorActivity a, String weight, String height) {
		bmi(a, weight, height);
		return closeDialog();
	}

	@Test
	public void overLongInputShowsTheDialogWhileTyping() {
		BmiCalculatorActivity a = open();
		// The first text is 18 characters and passes; the second is 19, one over the watchers'
		// limit, and brings the dialog up while typing.
		type(a, R.id.edWeight, "1234567.8901234567");
		assertNull(closeDialog());
		type(a, R.id.edWeight, "1234567.89012345678");
		assertEquals("Invalid weight", closeDialog());
		type(a, R.id.edHeight, "1234567.89012345678");
		assertEquals("Invalid height", closeDialog());
	}

	@Test
	public void emptyingAFieldHidesTheResult() {
		BmiCalculatorActivity a = open();
		bmi(a, "70", "175");
		// Emptying a field calls the watcher's onTextCleared, which hides the result row.
		type(a, R.id.edHeight, "");
		assertFalse(shown(a));
	}
}
