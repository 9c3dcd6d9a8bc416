/*
 * Drives the discount, recurring deposit, retirement and tax screens through their fields and
 * Calculate button, and checks the formatted results against worked figures. The discount and tax
 * screens share the PRICE ids, and results joins their three output texts into one string. Further
 * tests cover sharing, Reset, Exit and Back on every screen, range checks made while typing, the
 * amount length limit, and grouping under another locale. AppState.exitRequested is static, so the
 * shared-job test sets it back to false after each Exit.
 */
package com.obdevik.smartcalc.fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

import com.obdevik.smartcalc.data.AppState;

/** Discount, recurring deposit, retirement and tax screens, opened from the wealth list. */
public class SavingsCalculatorsTest extends AppTest {

	static final String DISCOUNT = "Discount Calculator", DEPOSIT = "Recurring Deposit",
			RETIREMENT = "Retirement Calculator", TAX = "Tax Calculator";

	/** Types the texts into the fields in turn, then presses Calculate. */
	static void calculate(Activity screen, int[] ids, String... texts) {
		for (int i = 0; i < ids.length; i++) {
			type(screen, ids[i], texts[i]);
		}
		click(screen, R.id.ivCalculate);
	}

	/**
	 * The order is savings, tax, total, separated by spaces, so one assertion covers all three
	 * views.
	 */
	static String results(Activity screen) {
		return text(screen, R.id.tvSavingsResult) + " " + text(screen, R.id.tvTaxResult) + " "
				+ text(screen, R.id.tvTotalPayment2);
	}

	static final int[] PRICE = { R.id.edPrice, R.id.edPercentageOff, R.id.edSalesTax };
	static final int[] DEPOSIT_IN = { R.id.edInitialAmount, R.id.edMonthlyDeposit, R.id.edInterestRate,
			R.id.edLoanYear, R.id.edLoanMonth };
	static final int[] RETIRE_IN = { R.id.edSavedBalance, R.id.edMonthlySalary, R.id.edContribution,
			R.id.edEmpMatch, R.id.edReturnRate, R.id.edYearsLeft };

	@Test
	public void discountShowsSavingsTaxAndTotal() throws Exception {
		Activity screen = open(DISCOUNT);
		calculate(screen, PRICE, "1250", "15", "7.5");
		// The typed amount is shown grouped with a comma.
		assertEquals("1,250", text(screen, R.id.edPrice));
		// The discounted price is 1,250 × 0.85 = 1,062.50, and 7.5% tax on it is 79.69, giving
		// 1,142.19. The savings are the taxed full price less the total: 1,343.75 − 1,142.19 =
		// 201.56.
		assertEquals("201.56 79.69 1,142.19", results(screen));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llResults).getVisibility());
		calculate(screen, PRICE, "89.99", "30", "6.25");
		// 89.99 × 0.7 = 62.99, tax 3.94, total 66.93. The taxed full price of 95.61 less 66.93
		// gives 28.68.
		assertEquals("28.68 3.94 66.93", results(screen));
		calculate(screen, PRICE, "", "15", "7.5");
		assertEquals("Invalid amount", closeDialog());
		// A 150% discount is refused while it is typed.
		type(screen, R.id.edPercentageOff, "150");
		assertEquals("Invalid percentage", closeDialog());
	}

	@Test
	public void recurringDepositComputesEachCompounding() throws Exception {
		Activity screen = open(DEPOSIT);
		Spinner compounding = screen.findViewById(R.id.spCompounding);
		// One expected maturity for each compounding choice, by spinner position. Position 1 is
		// Quarterly, as the shared text further down shows.
		String[] maturity = { "23,987.58", "23,914.18", "23,805.97", "23,596.00", "23,200.00" };
		for (int i = 0; i < maturity.length; i++) {
			compounding.setSelection(i);
			calculate(screen, DEPOSIT_IN, "10000", "500", "6", "2", "");
			assertEquals(maturity[i], text(screen, R.id.tvMaturityValue2));
		}
		compounding.setSelection(0);
		click(screen, R.id.ivCalculate);
		// The deposits come to 10,000 + 500 × 24 = 22,000, and 23,987.58 − 22,000 = 1,987.58.
		assertEquals("1,987.58", text(screen, R.id.tvInterestAmount2));
		// A blank rate and a rate of 0 get the same dialog.
		for (String rate : new String[] { "", "0" }) {
			calculate(screen, new int[] { R.id.edInterestRate }, rate);
			assertEquals("Interest rate missing", closeDialog());
		}
		// The years are blank and the months are still blank, so no period is left.
		calculate(screen, new int[] { R.id.edInterestRate, R.id.edLoanYear }, "6", "");
		assertEquals("Period missing", closeDialog());
	}

	@Test
	public void retirementProjectsTheSavings() throws Exception {
		Activity screen = open(RETIREMENT);
		// The monthly saving is 5% + 3% of 4,000, which is 320.
		calculate(screen, RETIRE_IN, "", "4000", "5", "3", "6", "30");
		assertTrue(text(screen, R.id.tvResult), text(screen, R.id.tvResult).endsWith(": 321,445.00"));
		calculate(screen, RETIRE_IN, "25000", "4000", "5", "3", "6", "30");
		// The 25,000 already saved adds 472,009 − 321,445 = 150,564, which is about 25,000 ×
		// 1.005^360.
		assertTrue(text(screen, R.id.tvResult).endsWith(": 472,009.00"));
		// no return rate: the saved balance plus 320 a month for 360 months
		calculate(screen, new int[] { R.id.edReturnRate }, "");
		assertTrue(text(screen, R.id.tvResult).endsWith(": 140,200.00"));
		// A 6% employer match against a 5% contribution is refused.
		calculate(screen, new int[] { R.id.edEmpMatch }, "6");
		assertEquals("Employer match too high", closeDialog());
		assertEquals("", text(screen, R.id.edEmpMatch));
		assertEquals(View.GONE, screen.findViewById(R.id.llResults).getVisibility());
	}

	@Test
	public void taxRaisesThePriceThenAddsTax() throws Exception {
		Activity screen = open(TAX);
		calculate(screen, PRICE, "1250", "15", "7.5");
		// The price is raised 15% to 1,437.50, tax of 7.5% on that is 107.81, and the total is
		// 1,545.31. The first figure is 1,545.31 − 1,343.75 = 201.56.
		assertEquals("201.56 107.81 1,545.31", results(screen));
	}

	@Test
	public void eachScreenResetsSharesExitsAndGoesBack() throws Exception {
		Activity list = wealthList();
		String[][] cases = {
				{ DISCOUNT, "Percent Off: 15\nSales Tax: 7.5\n", "Total Payment: 1,142.19\n" },
				{ DEPOSIT, "Compounding: Quarterly\n", "Maturity Value: 23,914.18\n" },
				{ RETIREMENT, "Years Left: 30\n", "retirement: 321,445.00\n" },
				{ TAX, "Percent Up: 15\nSales Tax: 7.5\n", "Total Payment: 1,545.31\n" } };
		for (String[] c : cases) {
			Activity screen = open(list, c[0]);
			boolean deposit = c[0].equals(DEPOSIT), retirement = c[0].equals(RETIREMENT);
			// The deposit screen puts its results in llLoanResults rather than llResults.
			int results = deposit ? R.id.llLoanResults : R.id.llResults;
			int[] inputs = deposit ? DEPOSIT_IN : retirement ? RETIRE_IN : PRICE;
			if (deposit) {
				((Spinner) screen.findViewById(R.id.spCompounding)).setSelection(1);
			}
			calculate(screen, inputs, deposit ? new String[] { "10000", "500", "6", "2", "" }
					: retirement ? new String[] { "", "4000", "5", "3", "6", "30" } : new String[] { "1250", "15", "7.5" });
			assertEquals(View.VISIBLE, screen.findViewById(results).getVisibility());
			click(screen, R.id.ivEmail);
			waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(shared, shared.contains(c[1]) && shared.contains(c[2]));
			// the screen takes taps again once the share is handed on
			waitFor(() -> {
				click(screen, R.id.ivReset);
				// The third input is checked because it is typed on every screen, while the
				// retirement screen starts with its first input blank.
				return text(screen, inputs[2]).isEmpty();
			});
			for (int id : inputs) {
				assertEquals("", text(screen, id));
			}
			assertEquals(View.GONE, screen.findViewById(results).getVisibility());
			click(screen, R.id.ivExit);
			assertTrue(AppState.exitRequested && screen.isFinishing());
			// The flag is cleared so that the next case's Exit check really tests its own press.
			AppState.exitRequested = false;
			Activity again = open(list, c[0]);
			click(again, R.id.iv_back_button);
			assertTrue(again.isFinishing());
			// Back raises no dialog.
			assertNull(closeDialog());
		}
	}

	/** Types the text into the field; gives the heading of the dialog it raised (closed with OK), or null. */
	static String typed(Activity screen, int id, String text) {
		type(screen, id, text);
		return closeDialog();
	}

	@Test
	public void percentagesAndPeriodsAreRangeChecked() throws Exception {
		Activity screen = open(DEPOSIT);
		// The limits are inclusive: 100 is accepted for both the rate and the years, and 12 for
		// the months, while any value just above is refused.
		assertEquals(Arrays.asList(null, "Invalid percentage", null, "Invalid number of years", null,
				"Invalid number of months"),
				Arrays.asList(typed(screen, R.id.edInterestRate, "100"), typed(screen, R.id.edInterestRate, "100.5"),
						typed(screen, R.id.edLoanYear, "100"), typed(screen, R.id.edLoanYear, "101"),
						typed(screen, R.id.edLoanMonth, "12"), typed(screen, R.id.edLoanMonth, "13")));
	}

	@Test
	public void amountsOver18CharactersAndALonePointAreRefused() throws Exception {
		Activity screen = open(TAX);
		// Fourteen digits become 18 characters once grouped, and they are accepted.
		assertNull(typed(screen, R.id.edPrice, "12345678901234"));
		assertEquals("12,345,678,901,234", text(screen, R.id.edPrice));
		// Fifteen digits would need 19 characters, so they are refused.
		assertEquals("Invalid amount", typed(screen, R.id.edPrice, "123456789012345"));
		click(screen, R.id.ivCalculate);
		// Calculate still reports the amount as invalid after the refusal.
		assertEquals("Invalid amount", closeDialog());
		// A blank discount is accepted, but a lone "." as the sales tax is refused.
		calculate(screen, PRICE, "1250", "", ".");
		assertEquals("Invalid percentage", closeDialog());
	}

	/** Typed amounts are grouped with commas after a lone comma, and where the locale groups with a dot. */
	@Test
	public void typedAmountsAreGroupedWithCommas() throws Exception {
		Activity screen = open(TAX);
		// Typing a lone comma first must not stop the grouping of the digits that follow.
		type(screen, R.id.edPrice, ",");
		type(screen, R.id.edPrice, "12345");
		assertEquals("12,345", text(screen, R.id.edPrice));
		Locale locale = Locale.getDefault();
		// Germany groups with a dot. The input field keeps the comma, while the result follows the
		// locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			calculate(screen, PRICE, "1250", "", "");
			assertEquals("1,250", text(screen, R.id.edPrice));
			assertEquals("1.250,00", text(screen, R.id.tvTotalPayment2));
		} finally {
			// The default locale is restored so that later tests format as before.
			Locale.setDefault(locale);
		}
	}
}
