/*
 * Compares two loan terms for one loan amount: for each term it reads the years and the annual
 * interest rate, computes the monthly, total, interest and annual payment with the annuity formula
 * rounded to cents, and fills a two-column results table. onCreate binds the views and registers
 * this activity as the click listener. onActivityReady then, on a fresh start only, posts the
 * layout work, creates the ad banner and attaches the formatting text watchers. Clicks go through
 * onClick, which the calculating flag blocks. The calculate button runs validateAndCalculate,
 * which calls computeResults and counts the run toward an interstitial ad.
 */
package com.obdevik.smartcalc.fr;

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

public class LoanComparisonCalculator extends BaseActivity {

	private AdBanner adLoader = null;
	
	/**
	 * Cleared in onRestart, so the layout work, the banner and the text watchers are set up once
	 * per instance; re-adding the watchers on a restart would register a second listener on each
	 * field.
	 */
	private boolean freshStart = true;

	// Views
	RelativeLayout headingLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	private LinearLayout adViewLayout = null;
		
	LinearLayout calculatorLayout = null;
	LinearLayout term1Layout = null;
	LinearLayout term2Layout = null;
	LinearLayout buttonsLayout = null;
	LinearLayout resultsLayout = null;
	LinearLayout resultButtonsLayout = null;
	
	TextView loanAmountLabel = null;	
	TextView term1Label = null;	
	TextView loanYear1Label = null;	
	TextView interest1Label = null;
	TextView term2Label = null;
	TextView loanYear2Label = null;	
	TextView interest2Label = null;
	TextView blankText = null;
	TextView resultTerm1Label = null;
	TextView resultTerm2Label = null;
	TextView monthlyPaymentLabel = null;
	TextView monthlyPaymentResult1 = null;
	TextView monthlyPaymentResult2 = null;
	TextView totalPaymentLabel = null;
	TextView totalPaymentResult1 = null;
	TextView totalPaymentResult2 = null;
	TextView totalInterestLabel = null;
	TextView totalInterestResult1 = null;
	TextView totalInterestResult2 = null;
	TextView annualPaymentLabel = null;
	TextView annualPaymentResult1 = null;
	TextView annualPaymentResult2 = null;
	EditText loanAmountInput = null;
	EditText loanYear1Input = null;
	EditText interest1Input = null;
	EditText loanYear2Input = null;
	EditText interest2Input = null;
	
	Button resetButton = null;
	Button emailButton = null;
	Button exitButton = null;
	Button calculateButton = null;
	
	/**
	 * True while a calculation, share or exit is under way; onClick ignores every click while it
	 * is set.
	 */
	boolean calculating = false;
	private InputMethodManager inputMethodManager = null;
	
	/**
	 * These hold the last computed values, and computeResults overwrites them on each run.
	 */
	private double loanAmount = 0.0;
	private double rate1 = 0.0;
	private double monthlyPayment1 = 0.0;
	private double totalPayment1 = 0.0;
	private double totalInterest1 = 0.0;
	private double rate2 = 0.0;
	private double monthlyPayment2 = 0.0;
	private double totalPayment2 = 0.0;
	private double totalInterest2 = 0.0;
	private String year1Text = null;
	private String year2Text = null;
	String unusedText = null;
	
	private void setupUi(){
		this.runOnUiThread(new LoanComparisonLayoutThread(this));
	}
	
	/**
	 * Each field gets its own watcher wrapped in a NumberFormatWatcher. An exception stops at the
	 * failing field, so any watchers after it are not attached.
	 */
	private void addTextWatchers(){
		try{
			loanAmountInput.addTextChangedListener(new NumberFormatWatcher(new LoanComparisonAmountWatcher(this)));
			interest1Input.addTextChangedListener(new NumberFormatWatcher(new LoanInterestOneWatcher(this)));
			interest2Input.addTextChangedListener(new NumberFormatWatcher(new LoanInterestTwoWatcher(this)));
			loanYear1Input.addTextChangedListener(new NumberFormatWatcher(new LoanYearsOneWatcher(this)));
			loanYear2Input.addTextChangedListener(new NumberFormatWatcher(new LoanYearsTwoWatcher(this)));
		}catch(Exception e){}
	}
	
	/**
	 * The InputMethodManager is fetched again on each call, and the keyboard is hidden against
	 * each input field's window token. Any exception is swallowed.
	 */
	private void hideKeyboard(){
		try{
			this.inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			this.inputMethodManager.hideSoftInputFromWindow(this.loanAmountInput.getApplicationWindowToken(), 0);
			this.inputMethodManager.hideSoftInputFromWindow(this.loanYear1Input.getApplicationWindowToken(), 0);
			this.inputMethodManager.hideSoftInputFromWindow(this.interest1Input.getApplicationWindowToken(), 0);
			this.inputMethodManager.hideSoftInputFromWindow(this.loanYear2Input.getApplicationWindowToken(), 0);
			this.inputMethodManager.hideSoftInputFromWindow(this.interest2Input.getApplicationWindowToken(), 0);
		}catch(Exception e){}
	}
	
	/**
	 * All five fields must first pass isValidNumber; the first field that fails shows its overflow
	 * error. After that come the presence checks: the amount must be non-empty, and each term's
	 * years must be non-empty and non-zero. The interest fields may stay empty. Missing years for
	 * term 1 and term 2 show the same alert. For example, amount 100000 with term-1 years "0"
	 * stops at the second presence check.
	 */
	private void validateAndCalculate(){
		try{
			if( !isValidNumber(loanAmountInput.getText().toString()) ){
				showInputError(loanAmountInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}else if( !isValidNumber(loanYear1Input.getText().toString()) ){
				showInputError(loanYear1Input, R.string.error_year_overflow_heading, R.string.error_year_overflow_subHeading);
			}else if( !isValidNumber(interest1Input.getText().toString()) ){
				showInputError(interest1Input, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			}else if( !isValidNumber(loanYear2Input.getText().toString()) ){
				showInputError(loanYear2Input, R.string.error_year_overflow_heading, R.string.error_year_overflow_subHeading);
			}else if( !isValidNumber(interest2Input.getText().toString()) ){
				showInputError(interest2Input, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			}else if(loanAmountInput != null && loanAmountInput.getText().toString() != null && loanAmountInput.getText().toString().length() != 0){
				if(loanYear1Input != null && loanYear1Input.getText().toString() != null && loanYear1Input.getText().toString().length() != 0 && parseNumber(loanYear1Input.getText().toString()) != 0.0){
					if(loanYear2Input != null && loanYear2Input.getText().toString() != null && loanYear2Input.getText().toString().length() != 0 && parseNumber(loanYear2Input.getText().toString()) != 0.0){
						
						// Set before computing so that clicks made during the run are ignored;
						// computeResults clears it on success and on failure.
						this.calculating = true;
						this.computeResults();
						
						// The shared counter counts successful runs. At 10 or more it is reset and
						// the interstitial is shown, but only when one is available; otherwise the
						// counter keeps growing and the next run tries again.
						AppState.calculationCount++;
						if(AppState.calculationCount >= 10){
							if(resourceManager.getInterstitialAds() != null){
								AppState.calculationCount = 0;
								resourceManager.getInterstitialAds().show();
							}
						}
						
					}else{
						showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);
					}
				}else{
					showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);
				}
			}else{
				showAlert(R.string.missing_loan_amount__heading, R.string.missing_loan_amount_subHeading);
			}
		}catch(Exception e){}
	}
	
	/**
	 * Term 1 is computed and written to its column before term 2 is parsed. If term 2 throws, the
	 * term-1 texts are already updated, the results layout keeps its visibility and calculating is
	 * reset.
	 */
	private void computeResults(){
		try{
			loanAmount = parseNumber(loanAmountInput.getText().toString());
			
			// First loan term
			rate1 = parseNumber(interest1Input.getText().toString());
			year1Text = loanYear1Input.getText().toString();
			// An empty years field becomes "0", so Integer.parseInt does not see an empty string.
			// A fractional value such as "2.5" still makes parseInt throw, and the catch block
			// handles it.
			if("".equals(year1Text)){
				year1Text = "0";
			}
			int numberOfMonths1 = Integer.parseInt(year1Text) * 12;
			
			monthlyPayment1 = computePayment(loanAmount, rate1, numberOfMonths1);			
			
			// Total Payment
			if(rate1 == 0){
				totalPayment1 = loanAmount;
			}else{
				// The total is the cent-rounded monthly payment times the number of months, so
				// total and interest match the payment shown rather than the unrounded figure.
				totalPayment1 = computePayment(loanAmount, rate1, numberOfMonths1) * numberOfMonths1;
			}
			
			totalInterest1 =  totalPayment1 - loanAmount;
			
			monthlyPaymentResult1.setText(formatNumber(monthlyPayment1));
			totalPaymentResult1.setText(formatNumber(totalPayment1));
			totalInterestResult1.setText(formatNumber(totalInterest1));
			// The annual figure is the rounded monthly payment times 12.
			annualPaymentResult1.setText(formatNumber(monthlyPayment1 * 12));
			
			// Second loan term
			rate2 = parseNumber(interest2Input.getText().toString());
			year2Text = loanYear2Input.getText().toString();
			if("".equals(year2Text)){
				year2Text = "0";
			}
			int numberOfMonths2 = Integer.parseInt(year2Text) * 12;
			
			monthlyPayment2 = computePayment(loanAmount, rate2, numberOfMonths2);			
			
			// Total Payment
			if(rate2 == 0){
				totalPayment2 = loanAmount;
			}else{
				totalPayment2 = computePayment(loanAmount, rate2, numberOfMonths2) * numberOfMonths2;
			}
			
			totalInterest2 =  totalPayment2 - loanAmount;
			
			monthlyPaymentResult2.setText(formatNumber(monthlyPayment2));
			totalPaymentResult2.setText(formatNumber(totalPayment2));
			totalInterestResult2.setText(formatNumber(totalInterest2));
			annualPaymentResult2.setText(formatNumber(monthlyPayment2 * 12));
			
			// This layout was hidden in onCreate and appears only after both terms have been
			// computed without an exception.
			this.resultsLayout.setVisibility(View.VISIBLE);
			this.calculating = false;
		}catch(Exception e){
			this.calculating = false;
		}
	}
	
	private void sendEmail(){
		new ShareLoanResultThread(this).start();
	}
	
	private void clearInputs(){
		try{
			loanAmountInput.setText("");
			loanYear1Input.setText("");
			interest1Input.setText("");
			loanYear2Input.setText("");
			interest2Input.setText("");
		}catch(Exception e){}
	}
	
	/**
	 * Converts the annual percentage rate to a monthly rate i and applies P·i·(1+i)^n / ((1+i)^n −
	 * 1). When i is 0 that formula gives 0/0, so it is replaced by P/n. Example: 100000 at 6% over
	 * 360 months gives i = 0.005 and (1.005)^360 ≈ 6.0226, so the payment is
	 * 100000·0.005·6.0226/5.0226 ≈ 599.55.
	 */
	public double computePayment(double loanAmount, double rate, int totalPayments){		
		double value;
		double interestFactor = (rate / 100) / 12;				
		value = (loanAmount * interestFactor * Math.pow( 1 + interestFactor, totalPayments) ) / ( Math.pow(1 + interestFactor, totalPayments) - 1);
		if(interestFactor == 0){
			value = loanAmount / totalPayments;
		}				
		// Rounds to cents. Math.round returns a long, so it is cast to double before the division
		// by 100 to avoid integer division; for example, 599.5505 becomes 59955 and then 599.55.
		value = (double) Math.round(value * 100) / 100;
		return value;
	}

	@Override
	public void onActivityReady() {
		if(this.freshStart){
			this.setupUi();
			// The banner is created after setupUi posts its layout work. releaseResources destroys
			// it and sets the field to null.
			this.adLoader = new AdBanner(this, this.adViewLayout);
			this.addTextWatchers();
		}
	}

	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goBack();
		}
	}
	
	@Override
	public void releaseResources() {
		adLoader.destroy();
		adLoader = null;		
	}
	
	@Override
	public void onClick(View view) {
		// While a run is in progress no click is acted on, not even back; otherwise the keyboard
		// is hidden before any button is handled.
		if (!this.calculating) {
			this.hideKeyboard();
			
			switch (view.getId()) {
			case R.id.iv_back_button:
				this.goBack();
				break;
			case R.id.ivReset:
				clearInputs();
				break;
			case R.id.ivCalculate:
				validateAndCalculate();
				break;
			case R.id.ivExit:
				// Setting calculating keeps further clicks ignored while the activity finishes.
				// The shared exit flag is set for other screens to read.
				this.calculating = true;
				AppState.exitRequested = true;
				finish();
				break;
			case R.id.ivEmail:
				// Clicks are blocked before ShareLoanResultThread is started, so the share work
				// runs off the click handler.
				this.calculating = true;
				sendEmail();
				break;
			}

		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only binds views and registers click listeners; the UI layout, the ads and the text
		// watchers wait for onActivityReady.
		setContentView(R.layout.loan_comparison_calculator_layout);
		
		// Views
		this.headingLayout = (RelativeLayout) this.findViewById(R.id.rlnewheading);
		this.logoText = (TextView) this.findViewById(R.id.tvLogo);
		this.backButton = (ImageView) this.findViewById(R.id.iv_back_button);
		this.backButton.setOnClickListener(this);
		
		this.adViewLayout = (LinearLayout) this.findViewById(R.id.llAdView);
		
		this.calculatorLayout = (LinearLayout) this.findViewById(R.id.llLoanComparisonCalculator);
		this.loanAmountLabel = (TextView) this.findViewById(R.id.tvLoanAmount);
		this.loanAmountInput = (EditText) this.findViewById(R.id.edLoanAmount);
		this.term1Layout = (LinearLayout) this.findViewById(R.id.llTerm1);
		this.term1Label = (TextView) this.findViewById(R.id.tvTerm1);
		this.loanYear1Input = (EditText) this.findViewById(R.id.edLoanYear1);
		this.loanYear1Label = (TextView) this.findViewById(R.id.tvLoanYear1);
		this.interest1Input = (EditText) this.findViewById(R.id.edInterest1);
		this.interest1Label = (TextView) this.findViewById(R.id.tvInterest1);
		this.term2Layout = (LinearLayout) this.findViewById(R.id.llTerm2);
		this.term2Label = (TextView) this.findViewById(R.id.tvTerm2);
		this.loanYear2Input = (EditText) this.findViewById(R.id.edLoanYear2);
		this.loanYear2Label = (TextView) this.findViewById(R.id.tvLoanYear2);
		this.interest2Input = (EditText) this.findViewById(R.id.edInterest2);
		this.interest2Label = (TextView) this.findViewById(R.id.tvInterest2);
		this.buttonsLayout = (LinearLayout) this.findViewById(R.id.llButtons);
		this.resetButton = (Button) this.findViewById(R.id.ivReset);
		this.resetButton.setOnClickListener(this);
		this.calculateButton = (Button) this.findViewById(R.id.ivCalculate);
		this.calculateButton.setOnClickListener(this);
		
		// Results Table
		this.resultsLayout = (LinearLayout) this.findViewById(R.id.llLoanResults);
		// The results table stays hidden until the first successful calculation.
		this.resultsLayout.setVisibility(View.GONE);
		this.blankText = (TextView) this.findViewById(R.id.tvBlank);
		this.resultTerm1Label = (TextView) this.findViewById(R.id.tvResultTerm1);
		this.resultTerm2Label = (TextView) this.findViewById(R.id.tvResultTerm2);
		this.monthlyPaymentLabel = (TextView) this.findViewById(R.id.tvMonthyPayment);
		this.monthlyPaymentResult1 = (TextView) this.findViewById(R.id.tvMonthyPaymentResult1);
		this.monthlyPaymentResult2 = (TextView) this.findViewById(R.id.tvMonthyPaymentResult2);
		this.totalPaymentLabel = (TextView) this.findViewById(R.id.tvTotalPayment);
		this.totalPaymentResult1 = (TextView) this.findViewById(R.id.tvTotalPaymentResult1);
		this.totalPaymentResult2 = (TextView) this.findViewById(R.id.tvTotalPaymentResult2);
		this.totalInterestLabel = (TextView) this.findViewById(R.id.tvTotalInterest);
		this.totalInterestResult1 = (TextView) this.findViewById(R.id.tvTotalInterestResult1);
		this.totalInterestResult2 = (TextView) this.findViewById(R.id.tvTotalInterestResult2);
		this.annualPaymentLabel = (TextView) this.findViewById(R.id.tvAnnaulPayment);
		this.annualPaymentResult1 = (TextView) this.findViewById(R.id.tvAnnaulPaymentResult1);
		this.annualPaymentResult2 = (TextView) this.findViewById(R.id.tvAnnaulPaymentResult2);
		
		// Results buttons
		this.resultButtonsLayout = (LinearLayout) this.findViewById(R.id.llResultButtons);
		this.emailButton = (Button) this.findViewById(R.id.ivEmail);
		this.emailButton.setOnClickListener(this);
		this.exitButton = (Button) this.findViewById(R.id.ivExit);
		this.exitButton.setOnClickListener(this);
	}	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		this.freshStart = false;
	}
	
}
