package com.obdevik.smartcalc.fr;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.util.NumberFormatWatcher;

import java.text.DecimalFormat;

/**
 * Loan screen that reads amount, extra cost, annual rate and a term in years plus months. It shows
 * monthly payment, APR, total payment and total interest. The calculating flag makes onClick
 * ignore taps while a calculation, exit or share is under way.
 */
public class APRCalculatorActivity extends BaseActivity {

	// ad banner object for hosting and populating advt
	private AdBanner adManager = null;
	
	// bool member to indicate changes made by user to layout
	private boolean needsInit = true;
	
	// UI Layout specific members
	// header views groups
	RelativeLayout headerLayout = null;
	ImageView backButton = null;
	TextView logoText = null;

	// Ad views layout
	private LinearLayout adViewLayout = null;
	
	// main body layout
	boolean yearValid = false;
	boolean monthValid = false;
	LinearLayout loanCalculatorLayout = null;
	LinearLayout extraCostLayout = null;
	LinearLayout interestRateLayout = null;
	LinearLayout loanYearLayout = null;
	LinearLayout buttonsLayout = null;
	LinearLayout loanResultsLayout = null;
	LinearLayout monthlyPaymentLayout = null;
	LinearLayout totalPaymentLayout = null;
	LinearLayout totalInterestLayout = null;
	LinearLayout resultButtonsLayout = null;

	TextView loanAmountLabel = null;
	TextView extraCostLabel = null;
	TextView interestRateLabel1 = null;
	TextView interestRateLabel2 = null;
	TextView loanYearLabel1 = null;
	TextView loanYearLabel2 = null;
	TextView loanYearLabel3 = null;
	TextView aprLabel = null;
	TextView aprResult = null;
	TextView monthlyPaymentLabel1 = null;
	TextView monthlyPaymentLabel2 = null;
	TextView totalPaymentLabel1 = null;
	TextView totalPaymentLabel2 = null;
	TextView totalInterestLabel1 = null;
	TextView totalInterestLabel2 = null;

	EditText loanAmountInput = null;
	EditText extraCostInput = null;
	EditText interestRateInput = null;
	EditText loanYearInput = null;
	EditText loanMonthInput = null;
	
	Button resetButton = null;
	Button emailButton = null;
	Button exitButton = null;
	Button calculateButton = null;

	// the calculating flag
	boolean calculating = false;
	
	private InputMethodManager inputMethodManager=null;
	
	// the actual business logic related members
	double monthlyPayment = 0.0;
	double apr = 0.0;
	double totalPayment = 0.0;
	double totalInterest = 0.0;
	
	// input values from UI
	private double loanAmount = 0.0;
	private double interestRate = 0.0;
	private double extraCost = 0;
	private double monthlyRate=0;
	// format pattern
	DecimalFormat decimalFormat = null;
	
	// for result
	String resultText = null;
	
	/**
	 * The function computes the monthly payment for a loan based on the interest rate,
	 * loan amount and term in months
	 * 
	 * @param presentValue
	 * 					: Loan Amount
	 * @param annualInterestRate
	 * 					: annual rate of interest
	 * @param termInMonths
	 * 					: number of months in loan period
	 * 
	 * @return double the computed monthly compounded payment, rounded to two decimals
	 */
	private double computeMonthlyPayment(double presentValue,double annualInterestRate, int termInMonths)
	{
		// Turns the annual percentage into a monthly fraction: 6 gives 0.06 / 12 = 0.005. It is
		// kept in the field as a side effect.
		monthlyRate=(annualInterestRate/100)/12;
		// Annuity payment P*r*(1+r)^n / ((1+r)^n - 1), rounded to cents by *100, round, /100. The
		// cast to double comes before /100, so the division is not integer. Example: P=1000,
		// r=0.005, n=12 gives 86.07. Validation rejects rates below 1, so r is not 0 here.
		double interestRate = (double)Math.round((((presentValue * monthlyRate * (Math.pow((1 + monthlyRate),termInMonths)))/(Math.pow((1 + monthlyRate),termInMonths) - 1)))*100)/100;
		return interestRate;
	}

	/**
	 * The function finds the monthly rate at which the payments repay the loan, solving
	 * presentValue + payment*(1-(1+r)^-n)/r + futureValue*(1+r)^-n = 0 by Newton's method
	 * 
	 * @param presentValue
	 * 					: Loan Amount
	 * @param payment
	 * 					: monthly payment, negative as it is paid out
	 * @param futureValue
	 * 					: balance left after the last payment
	 * @param periods
	 * 					: number of months in loan period
	 * 
	 * @return double the monthly rate as a fraction, 0.005 for 6% a year
	 * @throws ArithmeticException if the iteration does not converge
	 */
	private double computeRate(double presentValue, double payment, int futureValue, int periods)
	{
		double rate = 0.01;
		for (int i = 0; i < 100; i++)
		{
			double discount = Math.pow(1 + rate, -periods);
			double value = presentValue + payment * (1 - discount) / rate + futureValue * discount;
			double slope = payment * (periods * discount / (1 + rate) * rate - (1 - discount)) / (rate * rate)
					- periods * futureValue * discount / (1 + rate);
			double next = rate - value / slope;
			if (Double.isNaN(next) || Double.isInfinite(next) || next <= -1)
				throw new ArithmeticException("rate does not converge");
			if (Math.abs(next - rate) < 1e-10)
				return next;
			rate = next;
		}
		throw new ArithmeticException("rate does not converge");
	}

	

	/**
	 * Update the UI of the APR calculator layout
	 * 
	 * @see AprLayoutThread#run()
	 */
	private void updateViews() {
		// View changes must happen on the UI thread, so AprLayoutThread is run through
		// runOnUiThread and not started as a thread.
		runOnUiThread(new AprLayoutThread(this));
	}

	private void addInputWatchers()
	{
		try{
		// Each field gets its own watcher inside a NumberFormatWatcher. An exception stops
		// attaching the remaining watchers and is ignored.
		loanAmountInput.addTextChangedListener(new NumberFormatWatcher(new APRAmountWatcher(this)));
		extraCostInput.addTextChangedListener(new NumberFormatWatcher(new AprAmountCheck(this)));
		interestRateInput.addTextChangedListener(new NumberFormatWatcher(new AprInterestWatcher(this)));
		loanYearInput.addTextChangedListener(new NumberFormatWatcher(new AprYearWatcher(this)));
		loanMonthInput.addTextChangedListener(new NumberFormatWatcher(new AprMonthWatcher(this)));
		}
		catch(Exception e)
		{
			
		}
	}
	
	//hide keyboard
	private void hideKeyboard() {
		try{
		// Hides the soft keyboard for each input before the click is dispatched.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(loanAmountInput.getApplicationWindowToken(),
				0);
		inputMethodManager.hideSoftInputFromWindow(extraCostInput.getApplicationWindowToken(),
				0);
		inputMethodManager.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(),
				0);
		inputMethodManager.hideSoftInputFromWindow(loanYearInput.getApplicationWindowToken(),
				0);
		inputMethodManager.hideSoftInputFromWindow(loanMonthInput.getApplicationWindowToken(),
				0);
	}catch(Exception e)
	{
		
	}
	}

	/**
	 * Validate the input values and then call the calculate() function
	 */
	private void validateAndCalculate() {
		// check for the loan amount
		try{
		// Checks run in order and only the first failure is reported. The amount must parse and be
		// at least 1. The extra cost must parse. The rate must be at least 1. Then come the
		// emptiness checks, then the term.
		if (!isValidNumber(loanAmountInput.getText().toString()) || parseNumber(loanAmountInput.getText().toString()) < 1) {
			showInputError(loanAmountInput,
			R.string.error_amount_overflow__heading,R.string.error_amount_overflow_subHeading);
		} else if (!isValidNumber(extraCostInput.getText().toString())) {
				showInputError(extraCostInput,
						R.string.error_amount_overflow__heading,R.string.error_amount_overflow_subHeading);
		}
		 else if (!isValidNumber(interestRateInput
				.getText().toString()) || parseNumber(interestRateInput.getText()
				.toString()) < 1) {
			showInputError(interestRateInput,
					R.string.error_interest_overflow__heading,R.string.error_interest_overflow_subHeading);
			// check for loan tenure in month and years
		}else if (loanAmountInput == null
				|| (loanAmountInput.getText().toString() == null || loanAmountInput
						.getText().toString().length() == 0)) 
		{
		showAlert(R.string.missing_loan_amount__heading,
					R.string.missing_loan_amount_subHeading);
		}
		 else if (interestRateInput == null
				|| (interestRateInput.getText().toString() == null || interestRateInput
						.getText().toString().length() == 0)) 
		{
		showAlert(R.string.missing_interest__heading,R.string.missing_interest_subHeading);
		} 
		else if (((loanMonthInput == null
				|| (loanMonthInput.getText().toString() == null || loanMonthInput
						.getText().toString().length() == 0)) 
						&& (loanYearInput == null
				|| (loanYearInput.getText().toString() == null || loanYearInput
						.getText().toString().length() == 0)))) {
			
			// Fires only when both year and month are empty. One filled field is enough, and a
			// total of zero months is caught in calculateLoan.
			showAlert(R.string.missing_time_heading,
					R.string.missing_time_subHeading);
		} else {
			// Set before computing so taps are ignored until calculateLoan clears it.
			calculating = true;
			calculateLoan();
		}
		}catch(Exception e)
		{
			
		}
	}

	/**
	 * Calculate all loan values and then call showResults() function to display them on UI
	 */
	private void calculateLoan() {
		try {
			loanAmount = parseNumber(loanAmountInput
					.getText().toString());
			// An empty field counts as no extra cost.
			if(extraCostInput!=null && extraCostInput.getText().toString()!=null &&
					!extraCostInput.getText().toString().equalsIgnoreCase(""))
			extraCost  = parseNumber(extraCostInput
					.getText().toString());
			else extraCost = 0;
			interestRate = parseNumber(interestRateInput
					.getText().toString());
			String loanYearStr = loanYearInput.getText().toString();
			// An empty year or month counts as 0, so the term may be given in either field alone.
			// For example, 2 years 6 months gives n = 30. Non-integer text throws and ends in the
			// outer catch.
			loanYearStr = "".equals(loanYearStr) ? "0" : loanYearStr;
			
			String loanMnthStr = loanMonthInput.getText().toString();
			loanMnthStr = "".equals(loanMnthStr) ? "0" : loanMnthStr;
			int n = (Integer.parseInt(loanYearStr) * 12)
					+ Integer.parseInt(loanMnthStr);
			if (n == 0){
				showAlert(R.string.missing_time_heading,
						R.string.missing_time_subHeading);
			}else{
			// The payment is computed on amount plus extra cost, while the APR below is solved
			// against the loan amount alone. Any extra cost therefore raises the APR above the
			// entered rate.
			monthlyPayment = computeMonthlyPayment(loanAmount+extraCost,
					interestRate, n);
			
			//calculate APR from the monthly rate
			try {
				// r is a monthly fraction; r = 0.005 gives an apr of 6.0. If computeRate throws,
				// apr keeps its previous value.
				double r=computeRate(loanAmount, -monthlyPayment, 0, n);
				apr=(r*12)*100;
			} catch (Exception e) {
				
			}
			// Totals use the rounded payment: 86.07 x 12 = 1032.84, giving 32.84 interest on 1000.
			// The interest is measured against loanAmount only, so any extra cost is counted in
			// it.
			totalPayment = n * monthlyPayment;
			totalInterest = totalPayment - loanAmount;
			showResults();
			
				// The static counter is shared across screens. At 10 or more the ad is shown and
				// the count reset, but only if an ad object exists; otherwise counting continues.
				AppState.calculationCount++;
				
				// show the interstitial ad after every ten calculations
				if(AppState.calculationCount>=10)
				{
				if (resourceManager.getInterstitialAds()!=null){
					AppState.calculationCount=0;
					resourceManager.getInterstitialAds().show();
				}
			}
			
			}
			// Cleared on the zero-term path and the success path; the catch clears it on failure.
			calculating = false;
			}catch (Exception e)
			{
				// set calculating to false if any exception occurs
				calculating = false;
			}
	}

	/**
	 * Show results on the UI
	 */
	private void showResults() {
		try {
			// Result views are updated on the UI thread.
			runOnUiThread(new AprResultsThread(this));
		} catch (Exception e) {

		}
	}

	/**
	 * Handling the sharing of values to an external application.
	 * 
	 * @see AprShareThread
	 */
	private void sendEmail() {
		// the new thread to handle the ui
		new AprShareThread(this).start();
	}
	
	// reset input values
	private void resetInputs()
	{
		// Clears only the inputs; the last computed values stay in their fields.
		loanAmountInput.setText("");
		extraCostInput.setText("");
		interestRateInput.setText("");
		loanYearInput.setText("");
		loanMonthInput.setText("");
	}

	/**
	 * Setup runs only on first start. After onRestart, needsInit is false, so no second banner or
	 * second set of watchers is added.
	 */
	@Override
	public void onActivityReady() {
		// check if this is restart, thereby need for refresh
		if (this.needsInit) {
			// if so, update the UI components
			this.updateViews();
			// now, new additions to be made 
			this.adManager = new AdBanner(this, this.adViewLayout);
			// now add the textWatch components to each input field
			this.addInputWatchers();
		}
		}

	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) {
		// check correct keypress
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// relay to goBack
			goBack();
		}
	}

	@Override
	public void releaseResources() {
		// dispose the ad object
		try {
		// A null view or banner ends the cleanup at that point; the exception is ignored.
		this.adManager.destroy();
		this.adManager = null;
		this.adViewLayout.destroyDrawingCache();
		this.loanCalculatorLayout.destroyDrawingCache();
		this.extraCostLayout.destroyDrawingCache();
		this.interestRateLayout.destroyDrawingCache();
		this.loanYearLayout.destroyDrawingCache();
		this.buttonsLayout.destroyDrawingCache();
		this.loanResultsLayout.destroyDrawingCache();
		this.monthlyPaymentLayout.destroyDrawingCache();
		this.totalPaymentLayout.destroyDrawingCache();
		this.totalInterestLayout.destroyDrawingCache();
		this.resultButtonsLayout.destroyDrawingCache();
		this.loanAmountLabel.destroyDrawingCache();
		this.extraCostLabel.destroyDrawingCache();
		this.interestRateLabel1.destroyDrawingCache();
		this.interestRateLabel2.destroyDrawingCache();
		this.loanYearLabel1.destroyDrawingCache();
		this.loanYearLabel2.destroyDrawingCache();
		this.loanYearLabel3.destroyDrawingCache();
		this.aprLabel.destroyDrawingCache();
		this.aprResult.destroyDrawingCache();
		this.monthlyPaymentLabel1.destroyDrawingCache();
		this.monthlyPaymentLabel2.destroyDrawingCache();
		this.totalPaymentLabel1.destroyDrawingCache();
		this.totalPaymentLabel2.destroyDrawingCache();
		this.totalInterestLabel1.destroyDrawingCache();
		this.totalInterestLabel2.destroyDrawingCache();
		this.loanAmountInput.destroyDrawingCache();
		this.extraCostInput.destroyDrawingCache();
		this.interestRateInput.destroyDrawingCache();
		this.loanYearInput.destroyDrawingCache();
		this.loanMonthInput.destroyDrawingCache();
		this.resetButton.destroyDrawingCache();
		this.emailButton.destroyDrawingCache();
		this.calculateButton.destroyDrawingCache();
		}
		catch(Exception e){
			
		}
		}
	
	@Override
	public void onClick(View v) {
		// Every click, back included, is dropped while calculating is true.
		if(!calculating){
			hideKeyboard();
			// check for the id of clicked object
			switch (v.getId()) {
			case R.id.iv_back_button:
				goBack();
				break;
			case R.id.ivReset:
				resetInputs();
				break;
			case R.id.ivCalculate:
				validateAndCalculate();
				break;
			case R.id.ivExit:
				// calculating is not cleared on this path, so the screen ignores further taps.
				// AppState.exitRequested tells other screens to finish when they restart.
				this.calculating = true;
				AppState.exitRequested = true;
				APRCalculatorActivity.this.finish();
				break;
			case R.id.ivEmail:
				this.calculating = true;
				sendEmail();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the layout
		this.setContentView(R.layout.apr_calculator_layout);
		
		// get the header views reference
		this.headerLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
		this.logoText = (TextView) findViewById(R.id.tvLogo);
		this.backButton = (ImageView) findViewById(R.id.iv_back_button);
		this.backButton.setOnClickListener(this);
		
		// get the ad view layout reference
		this.adViewLayout = (LinearLayout) findViewById(R.id.llAdView);
		
		// get body views reference
		this.loanCalculatorLayout = (LinearLayout) findViewById(R.id.llLoanCalculator);
		this.loanAmountLabel = (TextView) findViewById(R.id.tvloanAmount);
		this.loanAmountInput = (EditText) findViewById(R.id.edloanAmount);
		
		this.extraCostLayout = (LinearLayout) findViewById(R.id.llExtraCost);
		this.extraCostLabel = (TextView) findViewById(R.id.tvExtraCost);
		this.extraCostInput = (EditText) findViewById(R.id.edExtraCost);
		
		this.interestRateLayout = (LinearLayout) findViewById(R.id.llInterestRate);
		this.interestRateLabel1 = (TextView) findViewById(R.id.tvInterestRate1);
		this.interestRateInput = (EditText) findViewById(R.id.edInterestRate);
		this.interestRateLabel2 = (TextView) findViewById(R.id.tvInterestRate2);
		
		this.loanYearLayout = (LinearLayout) findViewById(R.id.llLoanYear);
		this.loanYearLabel1 = (TextView) findViewById(R.id.tvLoanYear1);
		this.loanYearInput = (EditText) findViewById(R.id.edLoanYear);
		this.loanYearLabel2 = (TextView) findViewById(R.id.tvLoanYear2);
		this.loanMonthInput = (EditText) findViewById(R.id.edLoanMonth);
		this.loanYearLabel3 = (TextView) findViewById(R.id.tvLoanYear3);
		
		this.buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
		this.resetButton = (Button) findViewById(R.id.ivReset);
		this.resetButton.setOnClickListener(this);
		this.calculateButton = (Button) findViewById(R.id.ivCalculate);
		this.calculateButton.setOnClickListener(this);
		
		this.loanResultsLayout = (LinearLayout) findViewById(R.id.llLoanResults);
		// Results stay hidden until a calculation makes them visible.
		this.loanResultsLayout.setVisibility(View.GONE);
		this.aprLabel = (TextView) findViewById(R.id.tvApr);
		this.aprResult = (TextView) findViewById(R.id.tvAprResult);
		this.monthlyPaymentLayout = (LinearLayout) findViewById(R.id.llMonthlyPayment);
		this.monthlyPaymentLabel1 = (TextView) findViewById(R.id.tvMonthlyPayment1);
		this.monthlyPaymentLabel2 = (TextView) findViewById(R.id.tvMonthlyPayment2);
		
		this.totalPaymentLayout = (LinearLayout) findViewById(R.id.llTotalPayment);
		this.totalPaymentLabel1 = (TextView) findViewById(R.id.tvTotalPayment1);
		this.totalPaymentLabel2 = (TextView) findViewById(R.id.tvTotalPayment2);
		
		this.totalInterestLayout = (LinearLayout) findViewById(R.id.llTotalInterest);
		this.totalInterestLabel1 = (TextView) findViewById(R.id.tvTotalInterest1);
		this.totalInterestLabel2 = (TextView) findViewById(R.id.tvTotalInterest2);
		
		this.resultButtonsLayout = (LinearLayout) findViewById(R.id.llResultButtons);
		this.emailButton = (Button) findViewById(R.id.ivEmail);
		this.emailButton.setOnClickListener(this);
		this.exitButton = (Button) findViewById(R.id.ivExit);
		this.exitButton.setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		// The instance keeps its views, banner and watchers, so onActivityReady skips setup from now
		// on.
		super.onRestart();
		// skip re-initialization of the screen on restart
		this.needsInit = false;
	}

	
}
