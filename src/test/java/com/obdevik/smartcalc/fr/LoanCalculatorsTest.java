/*
 * Drives the four loan screens (APR, loan, loan comparison and credit card repayment) through the
 * app's UI under Robolectric, as a user would. It types into fields, presses Calculate and
 * compares the texts of the result views with worked figures. The id arrays list each screen's
 * inputs and outputs in a fixed order, and the helpers rely on that order: fill pairs values with
 * ids by position, and calculate returns results in id order. Later tests cover sharing, Reset,
 * Back and Exit, the private rate solver, range checks and blank fields.
 */
package com.obdevik.smartcalc.fr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.obdevik.smartcalc.data.AppState;

/** The APR, loan, loan comparison and credit card screens, opened from the wealth list. */
public class LoanCalculatorsTest extends AppTest {

	/**
	 * The order is the typing order for fill, so "10000", "", "6", "1" means amount, blank closing
	 * cost, 6% rate and one year, and edLoanMonth is left untouched.
	 */
	static final int[] APR_IN = {R.id.edloanAmount, R.id.edExtraCost, R.id.edInterestRate, R.id.edLoanYear, R.id.edLoanMonth};
	static final int[] APR_OUT = {R.id.tvAprResult, R.id.tvMonthlyPayment2, R.id.tvTotalPayment2, R.id.tvTotalInterest2};
	static final int[] LOAN_IN = {R.id.edLoanAmount, R.id.edInterestRate, R.id.edLoanYear, R.id.edExtraPerMonth};
	static final int[] LOAN_OUT = {R.id.tvMonthlyPayment2, R.id.tvTotalPayment2, R.id.tvTotalInterest2,
			R.id.tvAnnualPayment2, R.id.tvMortgageConstant2, R.id.tvInterestSaving2, R.id.tvEarlierBy2};
	static final int[] CMP_IN = {R.id.edLoanAmount, R.id.edLoanYear1, R.id.edInterest1, R.id.edLoanYear2, R.id.edInterest2};
	/**
	 * The first four ids belong to the first loan and the last four to the second, so subList(4,
	 * 8) reads only the second loan.
	 */
	static final int[] CMP_OUT = {R.id.tvMonthyPaymentResult1, R.id.tvTotalPaymentResult1, R.id.tvTotalInterestResult1,
			R.id.tvAnnaulPaymentResult1, R.id.tvMonthyPaymentResult2, R.id.tvTotalPaymentResult2,
			R.id.tvTotalInterestResult2, R.id.tvAnnaulPaymentResult2};
	static final int[] CARD_IN = {R.id.edBalanceAmount, R.id.edInterestRate, R.id.edMonthlyPayment, R.id.edMonth};

	/**
	 * Types only as many fields as there are values, so trailing ids keep whatever text they had.
	 * The values must not outnumber the ids.
	 */
	static void fill(Activity screen, int[] ids, String... values) {
		for (int i = 0; i < values.length; i++) type(screen, ids[i], values[i]);
	}

	/** Presses Calculate and returns the texts of the given result views. */
	static List<String> calculate(Activity screen, int... ids) {
		click(screen, R.id.ivCalculate);
		List<String> shown = new ArrayList<>();
		// Results are read in the order of ids, so the returned list lines up element by element
		// with an expected list built the same way.
		for (int id : ids) shown.add(text(screen, id));
		return shown;
	}

	/**
	 * Only VISIBLE counts, so both INVISIBLE and GONE give false.
	 */
	static boolean shows(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void aprJob() throws Exception {
		APRCalculatorActivity apr = open("APR Calculator");
		fill(apr, APR_IN, "10000", "", "6", "1");
		// 860.66 × 12 = 10,327.92, and 10,327.92 − 10,000 = 327.92. The APR of 5.9991% sits just
		// under the 6% nominal rate.
		List<String> plain = asList("5.9991%", "860.66", "10,327.92", "327.92");
		assertEquals(plain, calculate(apr, APR_OUT));
		assertTrue(shows(apr, R.id.llLoanResults));
		type(apr, R.id.edExtraCost, "500");
		// The 500 cost lifts the payment to about 860.66 × 10,500 / 10,000 = 903.70, and 903.70 ×
		// 12 = 10,844.40. The interest figure of 844.40 therefore includes the cost, and the APR
		// rises to 15.2366%.
		assertEquals(asList("15.2366%", "903.70", "10,844.40", "844.40"), calculate(apr, APR_OUT));
		type(apr, R.id.edExtraCost, "");
		// Clearing the cost gives back exactly the first results, so a blank cost counts as none
		// and nothing carries over from the previous press.
		assertEquals(plain, calculate(apr, APR_OUT));
		type(apr, R.id.edLoanYear, "");
		// The year is now blank and the month was never typed, so no period is left at all.
		click(apr, R.id.ivCalculate);
		assertEquals(apr.getString(R.string.missing_time_heading), closeDialog());
	}

	@Test
	public void loanJob() throws Exception {
		LoanCalculatorActivity loan = open("Loan Calculator");
		fill(loan, LOAN_IN, "10000", "6", "1");
		// Only the first five views are compared, because the extra-payment views are hidden with
		// no extra payment. The annual payment is 860.66 × 12, and the mortgage constant is
		// 10,327.92 / 10,000 = 103.28%.
		assertEquals(asList("860.66", "10,327.92", "327.92", "10,327.92", "103.28%"), calculate(loan, LOAN_OUT).subList(0, 5));
		assertFalse(shows(loan, R.id.llExtraResults));
		type(loan, R.id.edExtraPerMonth, "100");
		// With 100 extra a month the base payment, annual payment and constant stay the same. The
		// interest saving is 327.92 − 295.29 = 32.63, and the loan ends one month earlier.
		assertEquals(asList("860.66", "10,295.29", "295.29", "10,327.92", "103.28%", "32.63", "1 month"),
				calculate(loan, LOAN_OUT));
		assertTrue(shows(loan, R.id.llExtraResults));
		// The dialog comes from typing alone, with no Calculate press.
		type(loan, R.id.edLoanYear, "101");
		assertEquals(loan.getString(R.string.error_year_overflow_heading), closeDialog());
	}

	@Test
	public void loanComparisonJob() throws Exception {
		LoanComparisonCalculator cmp = open("Loan Comparison");
		fill(cmp, CMP_IN, "100000", "30", "6", "15", "5.5");
		// First loan: 599.55 × 360 = 215,838.00, less 100,000 gives 115,838.00, and × 12 gives
		// 7,194.60. Second loan: 817.08 × 180 = 147,074.40 and 817.08 × 12 = 9,804.96.
		assertEquals(asList("599.55", "215,838.00", "115,838.00", "7,194.60", "817.08", "147,074.40", "47,074.40", "9,804.96"),
				calculate(cmp, CMP_OUT));
		type(cmp, R.id.edInterest2, "");
		// A blank rate counts as 0%. 100,000 / 180 = 555.56 a month, the total is 100,000.00 with
		// 0.00 interest, and the annual payment is 555.56 × 12 = 6,666.72.
		assertEquals(asList("555.56", "100,000.00", "0.00", "6,666.72"), calculate(cmp, CMP_OUT).subList(4, 8));
		type(cmp, R.id.edLoanYear2, "");
		click(cmp, R.id.ivCalculate);
		assertEquals(cmp.getString(R.string.missing_time_heading), closeDialog());
	}

	@Test
	public void creditCardJob() throws Exception {
		CreditCardRepaymentActivity card = open("Credit Card Repayment");
		fill(card, CARD_IN, "1000", "18", "100");
		// A balance of 1,000 at 18% a year (1.5% a month), paid at 100 a month.
		assertEquals(asList("It will take 10.92 months to re-pay your credit card."), calculate(card, R.id.tvResult));
		type(card, R.id.edMonth, "12");
		// Typing a month count clears the payment field, so the screen solves for the payment
		// instead.
		assertEquals("", text(card, R.id.edMonthlyPayment));
		assertEquals(asList(card.getString(R.string.credit_result, "91.68")), calculate(card, R.id.tvResult));
		type(card, R.id.edMonth, "1000");
		// Over 1,000 months the payment falls to the monthly interest alone: 1.5% of 1,000 =
		// 15.00.
		assertEquals(asList(card.getString(R.string.credit_result, "15.00")), calculate(card, R.id.tvResult));
		type(card, R.id.edMonthlyPayment, "15");
		// Typing a payment clears the month field in turn.
		assertEquals("", text(card, R.id.edMonth));
		// A payment of 15 only matches the monthly interest, so the balance never falls.
		assertEquals(asList(card.getString(R.string.not_enough_payment)), calculate(card, R.id.tvResult));
		type(card, R.id.edMonthlyPayment, "");
		click(card, R.id.ivCalculate);
		// The months were cleared earlier, so neither a payment nor a period is left.
		assertEquals(card.getString(R.string.data_missing_credit_repay_heading), closeDialog());
	}

	/** Email shares inputs and results, then Reset, Back and Exit, on each of the four screens. */
	@Test
	public void everyScreenSharesResetsGoesBackAndExits() throws Exception {
		// Each row holds the list title, the input ids, the values to type, the result layout that
		// Reset must hide, and two pieces of text the shared message must contain.
		Object[][] screens = {
				{"APR Calculator", APR_IN, new String[] {"10000", "500", "6", "1"}, R.id.llLoanResults,
						"Loan Amount: 10,000\nClosing Cost: 500\n", "APR: 15.2366%\n"},
				{"Loan Calculator", LOAN_IN, new String[] {"10000", "6", "1", "100"}, R.id.llLoanResults,
						"Loan Amount: 10,000\n", "Interest Saving: 32.63\n"},
				{"Loan Comparison", CMP_IN, new String[] {"100000", "30", "6", "15", "5.5"}, R.id.llLoanResults,
						"Loan Amount: 100,000\n", "Monthly Payment: 817.08\n"},
				{"Credit Card Repayment", CARD_IN, new String[] {"1000", "18", "100"}, R.id.llResults,
						"Credit Balance: 1,000\n", "Payment Per Month: 100\n\nIt will take 10.92 months"}};
		for (Object[] s : screens) {
			Activity screen = open((String) s[0]);
			int[] ids = (int[]) s[1];
			fill(screen, ids, (String[]) s[2]);
			click(screen, R.id.ivCalculate);
			click(screen, R.id.ivEmail);
			// The chooser can be started after the click returns, so the test waits until one is
			// queued before taking it.
			waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The message sits on the inner intent under EXTRA_INTENT, not on the chooser itself.
			String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(shared, shared.contains((String) s[4]) && shared.contains((String) s[5]));
			// Reset is pressed again until the first input is empty, because presses right after
			// sharing may not take effect yet.
			waitFor(() -> {
				click(screen, R.id.ivReset);
				return text(screen, ids[0]).isEmpty();
			});
			for (int id : ids) assertEquals("", text(screen, id));
			assertFalse(shows(screen, (int) s[3]));
			click(screen, R.id.iv_back_button);
			// Back finishes the screen without raising the exit flag. Exit, on a fresh instance,
			// finishes it with the flag set.
			assertTrue(screen.isFinishing() && !AppState.exitRequested);
			Activity again = open((String) s[0]);
			click(again, R.id.ivExit);
			assertTrue(again.isFinishing() && AppState.exitRequested);
		}
	}

	/** The APR solver: the monthly rate that repays the loan, or an ArithmeticException. */
	@Test
	public void rateSolverFindsTheMonthlyRateOrThrows() throws Exception {
		// The solver is reached by reflection. setAccessible lets the test call it whatever its
		// access.
		Method solve = APRCalculatorActivity.class.getDeclaredMethod("computeRate", double.class, double.class, int.class, int.class);
		solve.setAccessible(true);
		// get() without setup() returns the instance without running its lifecycle, which is
		// enough to call the solver on it.
		APRCalculatorActivity apr = Robolectric.buildActivity(APRCalculatorActivity.class).get();
		// Each row holds the amount, the payment (negative, as money paid out), the number of
		// periods and the expected monthly rate. 6% / 12 = 0.005 over 360 months. One payment of
		// 2,000 on 1,000 is 100%. Paying 0.05 on 1 for 1,212 periods is about interest-only at 5%.
		double[][] cases = {{100000, -599.5505251527569, 360, 0.005}, {1000, -2000, 1, 1.0}, {1, -0.05, 1212, 0.05}};
		for (double[] c : cases) assertEquals(c[3], (double) solve.invoke(apr, c[0], c[1], 0, (int) c[2]), 1e-9);
		try {
			solve.invoke(apr, 1000.0, 0.0, 0, 12);
			fail("no payment repays nothing");
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof ArithmeticException);
		}
	}

	/** Values out of range: the watchers' checks while typing and the checks on Calculate. */
	@Test
	public void outOfRangeValuesShowTheirDialogs() throws Exception {
		APRCalculatorActivity apr = open("APR Calculator");
		// A 0.5% rate is refused only on Calculate, while a month of 13 and a 15-digit amount are
		// refused as soon as they are typed.
		fill(apr, APR_IN, "10000", "", "0.5", "1");
		click(apr, R.id.ivCalculate);
		assertEquals(apr.getString(R.string.error_interest_overflow__heading), closeDialog());
		type(apr, R.id.edLoanMonth, "13");
		assertEquals(apr.getString(R.string.error_month_overflow_heading), closeDialog());
		type(apr, R.id.edloanAmount, "123456789012345");
		assertEquals(apr.getString(R.string.error_amount_overflow__heading), closeDialog());
		// None of the refused values leads to a result being shown.
		assertFalse(shows(apr, R.id.llLoanResults));
		LoanCalculatorActivity loan = open("Loan Calculator");
		type(loan, R.id.edInterestRate, "101");
		assertEquals(loan.getString(R.string.error_interest_overflow__heading), closeDialog());
		CreditCardRepaymentActivity card = open("Credit Card Repayment");
		type(card, R.id.edMonth, "1300");
		assertEquals(card.getString(R.string.error_month_overflow_heading), closeDialog());
		// Only the amount and rate are retyped. An amount of 0 is refused on Calculate with the
		// amount dialog.
		fill(card, CARD_IN, "0", "18");
		click(card, R.id.ivCalculate);
		assertEquals(card.getString(R.string.error_amount_overflow__heading), closeDialog());
	}

	/** A blank year counts as 0, a blank extra payment drops the extra results, a blank amount is asked for. */
	@Test
	public void emptyFieldsCountAsZeroOrAreAskedFor() throws Exception {
		APRCalculatorActivity apr = open("APR Calculator");
		// A blank year with 12 months gives the same figures as one year.
		fill(apr, APR_IN, "10000", "", "6", "", "12");
		assertEquals(asList("5.9991%", "860.66"), calculate(apr, R.id.tvAprResult, R.id.tvMonthlyPayment2));
		LoanCalculatorActivity loan = open("Loan Calculator");
		fill(loan, LOAN_IN, "10000", "6", "1", "100");
		// Calculating once with the extra payment first means the later hidden panel shows that
		// the next Calculate drops it again.
		click(loan, R.id.ivCalculate);
		type(loan, R.id.edExtraPerMonth, "");
		assertEquals(asList("10,327.92", "327.92"), calculate(loan, R.id.tvTotalPayment2, R.id.tvTotalInterest2));
		assertFalse(shows(loan, R.id.llExtraResults));
		LoanComparisonCalculator cmp = open("Loan Comparison");
		fill(cmp, CMP_IN, "", "30", "6", "15", "5.5");
		click(cmp, R.id.ivCalculate);
		assertEquals(cmp.getString(R.string.missing_loan_amount__heading), closeDialog());
	}
}
