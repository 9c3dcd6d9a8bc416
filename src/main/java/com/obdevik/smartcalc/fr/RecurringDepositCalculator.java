/*
 * Runs a recurring-deposit calculator screen: it reads an initial amount, a monthly deposit, an
 * annual interest rate, a duration in years and months and a compounding choice, then shows the
 * maturity value and the interest earned. onCreate binds every view and registers this activity as
 * the click listener, and onActivityReady, while firstLoad is true, posts the layout thread,
 * creates the banner, fills the compounding spinner and attaches the input watchers. A Calculate
 * click goes through onClick to validateAndCalculate and then computeResults, which writes both
 * results into text views and reveals the results row. The isCalculating flag blocks clicks during
 * work, and the shared AppState fields count calculations for interstitial ads and record an exit
 * request.
 */
package com.obdevik.smartcalc.fr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.util.NumberFormatWatcher;

/**
 * Receives its own button clicks because onCreate passes this instance to setOnClickListener for
 * the back, reset, calculate, email and exit views.
 */
public class RecurringDepositCalculator extends BaseActivity{
	
	// Ad Banner
	private AdBanner bannerAd = null;
	// States
	private boolean firstLoad = true;
	// Layouts
	RelativeLayout headerLayout = null;
	ImageView backButton = null;
	private LinearLayout adContainer = null;
	TextView logoText = null;
	boolean yearValid = false;
	boolean monthValid = false;
	LinearLayout	initialAmountRow = null;
	LinearLayout    monthlyDepositRow = null;
	LinearLayout	interestRateRow = null;
	LinearLayout	loanYearRow = null;
    LinearLayout    compoundingRow = null;
	LinearLayout    buttonsRow = null;
	LinearLayout    resultsRow = null;
	LinearLayout	maturityRow = null;
	LinearLayout	resultButtonsRow = null;
	
    // Labels and Values
	TextView initialAmountLabel = null;
	TextView monthlyDepositLabel = null;
	TextView interestRateLabel1 = null;
	TextView interestRateLabel2 = null;
	TextView loanYearLabel1 = null;
	TextView loanYearLabel2 = null;
	TextView loanYearLabel3 = null;
    TextView compoundingLabel = null;
	TextView interestAmountLabel = null;
	TextView interestAmountValue = null;
	TextView maturityValueLabel = null;
	TextView maturityValue = null;
	
	// Input Fields
	EditText initialAmountInput = null;
	EditText monthlyDepositInput = null;
	EditText interestRateInput = null;
	EditText loanYearInput = null;
	EditText loanMonthInput = null;

	// Buttons
	Button resetButton = null;
	Button emailButton = null;
	Button exitButton = null;
	Button calculateButton = null;
    Spinner compoundingSpinner=null;
	
	// Functional Fields and Objects
	boolean isCalculating = false;
	private InputMethodManager inputMethodManager = null;

	private double initialAmount = 0;
	private double monthlyDeposit = 0;
	private double interestRate = 0;
	/**
	 * Held as a double so the divisions by 3, 6 and 12 in computeResults keep fractions; 10 months
	 * under quarterly compounding gives 3.333 periods, not 3.
	 */
	private double totalMonths = 0;
    double maturityAmount = 0;
    double interestEarned = 0;
    String selectedCompounding = null;

	// Functional Methods
	private void updateUi()
    {
        // Posts the layout thread to run on the UI thread.
        runOnUiThread(new RecurringDepositLayoutThread(this));

    }
	private void attachTextWatchers()
	{
		try
		{
			// Each field's own watcher is wrapped in a NumberFormatWatcher; if one call throws,
			// the empty catch skips the watchers after it with no message.
			initialAmountInput.addTextChangedListener(new NumberFormatWatcher(new RecurringDepositAmountWatcher(this)));
			monthlyDepositInput.addTextChangedListener(new NumberFormatWatcher(new RecurringDepositAmountCheck(this)));
			interestRateInput.addTextChangedListener(new NumberFormatWatcher(new RecurringDepositInterestCheck(this)));
			loanYearInput.addTextChangedListener(new NumberFormatWatcher(new RecurringDepositYearCheck(this)));
			loanMonthInput.addTextChangedListener(new NumberFormatWatcher(new RecurringDepositMonthCheck(this)));
		} catch (Exception e) {}
	}
	
	private void hideKeyboard()
	{
		try
		{
			// Asks for the keyboard to be hidden once for each input field's window token,
			// whichever field has focus.
			inputMethodManager  = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(initialAmountInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(monthlyDepositInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(loanYearInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(loanMonthInput.getApplicationWindowToken(), 0);
		} catch (Exception e) {}
	}
	
	/**
	 * Checks run in a fixed order and show at most one message: first the numeric validity of
	 * amount, deposit and rate, then a non-zero rate, then a non-empty year or month field.
	 */
	private void validateAndCalculate()
	{
		try
		{
			if(!isValidNumber(initialAmountInput.getText().toString()))
			{
				showInputError(initialAmountInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
			else if(!isValidNumber(monthlyDepositInput.getText().toString()))
			{
				showInputError(monthlyDepositInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
			else if(!isValidNumber(interestRateInput.getText().toString()))
			{
				showInputError(interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			}
			else if(initialAmountInput != null && initialAmountInput.getText().toString() != null)
			{
			  if(monthlyDepositInput != null && monthlyDepositInput.getText().toString() != null)
			  {
				// A zero rate is refused here because the monthly and compounded formulas in
				// computeResults divide by the periodic rate.
				if(interestRateInput != null && interestRateInput.getText().toString() != null && parseNumber(interestRateInput.getText().toString()) != 0 )
				{
				   if((loanMonthInput != null && loanMonthInput.getText().toString() != null && loanMonthInput.getText().toString().length() != 0)||  (loanYearInput != null && loanYearInput.getText().toString() != null && loanYearInput.getText().toString().length() != 0) )
				   {
				      isCalculating = true;
				      computeResults();
				      
				      // Show an interstitial after every 10 calculations
				      AppState.calculationCount++;
				      if(AppState.calculationCount >= 10 && resourceManager.getInterstitialAds() != null) {
				    	  AppState.calculationCount = 0;
				    	  resourceManager.getInterstitialAds().show();
				      }
				   }
				   else
				   {
				     // Display message Missing Duration
					 showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);
				   }
				}
				else
				{
				   // Display message Missing Interest Rate
				   showAlert(R.string.missing_interest__heading, R.string.missing_interest_subHeading);
				}
			  }
			  else
			  {
			     // Display message Missing Monthly Deposit
				 showAlert(R.string.missing_monthly_deposit_heading, R.string.missing_monthly_deposit_subHeading);
			  }
			}
			else
			{
			   // Display message Missing Initial Amount
				showAlert(R.string.missing_initial_amount__heading, R.string.missing_initial_amount_subHeading);
			}
		} catch (Exception e) {}
	}
	
	private void computeResults()
    {
    	try
    	{
    		String initialAmountStr = initialAmountInput.getText().toString();
    		// An empty field counts as 0 rather than failing the parse.
    		if (!initialAmountStr.equals(""))
    			initialAmount = parseNumber(initialAmountStr);
    		else
    			initialAmount = 0;
    		
    		String interestRateStr = interestRateInput.getText().toString();
    		if (!interestRateStr.equals(""))
    			interestRate = parseNumber(interestRateStr);
    		else
    			interestRate = 0;
    		
    		String monthlyDepositStr = monthlyDepositInput.getText().toString();
    		if (!monthlyDepositStr.equals(""))
    			monthlyDeposit = parseNumber(monthlyDepositStr);
    		else
    			monthlyDeposit = 0;
    		
    		String yearsStr = loanYearInput.getText().toString();
    		if (yearsStr.equals(""))
    			yearsStr = "0";
    		
    		String monthsStr = loanMonthInput.getText().toString();
    		if (monthsStr.equals(""))
    			monthsStr = "0";
    		
    		// Text that Integer.parseInt cannot read throws, which lands in the catch below and
    		// leaves the previous results on screen.
    		int years = Integer.parseInt(yearsStr);
    		int months = Integer.parseInt(monthsStr);
    		
    		// For example, 2 years and 5 months gives 29 months.
    		totalMonths = (years * 12) + months ;
    		
    		// Interest for Scheme Calculation
    		String CompundingStr = compoundingSpinner.getSelectedItem().toString();
    		
    		// Monthly default: the annual percent becomes a monthly fraction (12 becomes 0.01),
    		// the initial amount compounds monthly and the deposits use the
    		// future-value-of-annuity formula. For example, 1000 initial, 100 monthly, 12% for 12
    		// months: 1.01^12 ≈ 1.126825, so 1126.83 + 1268.25 ≈ 2395.08.
    		double interest = interestRate / 12 / 100;
    		double monthlyGrowth = 1 + interest;
    		double grownInitialAmount = initialAmount * Math.pow(  monthlyGrowth ,totalMonths);
    		double maturityAmt = grownInitialAmount + (monthlyDeposit * (Math.pow( monthlyGrowth , totalMonths) - 1) / interest);
    		// The labels are matched against the same strings used to fill the spinner in
    		// onActivityReady. Any selection that matches no branch, including the monthly option,
    		// keeps the monthly result from above.
    		if(getString(R.string.rec_quterly).equalsIgnoreCase(CompundingStr))
    		{
    			// Quarterly: three months of deposits are treated as one lump per quarter at a
    			// quarterly rate. The same example gives qRate 0.03 over 4 periods, 1.03^4 ≈
    			// 1.125509, so 1125.51 + 300 × 0.125509 / 0.03 ≈ 2380.60.
    			double qRate = interestRate / 4 / 100;
    			double intQ = initialAmount * Math.pow(1 + qRate, totalMonths / 3);
    			maturityAmt = intQ + (3 * monthlyDeposit * (Math.pow(1 + qRate, totalMonths / 3) - 1) / qRate);
    		}
    		else if(getString(R.string.rec_semiannually).equalsIgnoreCase(CompundingStr))
    		{
    			// Semiannual: six months of deposits form one lump per half-year, compounded at
    			// half the annual rate.
    			double qRate = interestRate / 2 / 100;
    			double intQ = initialAmount* Math.pow(1 + qRate, totalMonths / 6);
    			maturityAmt = intQ + (6 * monthlyDeposit * (Math.pow(1 + qRate, totalMonths / 6) - 1) / qRate);
    		}
    		else if(getString(R.string.rec_annually).equalsIgnoreCase(CompundingStr))
    		{
                // Annual: twelve months of deposits form one yearly lump compounded at the full
                // annual rate.
                double qRate = interestRate / 100;
                double intQ = initialAmount * Math.pow(1 + qRate, totalMonths / 12);
                maturityAmt = intQ + (12 * monthlyDeposit * (Math.pow(1 + qRate, totalMonths / 12) - 1) / qRate);
    		}
    		else if(getString(R.string.rec_no_compund).equalsIgnoreCase(CompundingStr))
    		{
    			// Simple interest is applied to the initial amount only, and the deposits are
    			// added with no interest. The same example gives 1000 × 1.12 + 1200 = 2320, so 120
    			// is earned.
    			maturityAmt = initialAmount * (1 + (interestRate * (totalMonths / 12))/100) + ((monthlyDeposit * totalMonths));
    		}
    		
    		// Rounds to two decimals by scaling by 100, rounding to a long and dividing back.
    		maturityAmount = Math.round(maturityAmt * 100);
    		maturityAmount = maturityAmount / 100;
    		// Interest earned is the rounded maturity value minus everything paid in, the initial
    		// amount plus monthlyDeposit × totalMonths; in the monthly example 2395.08 − 1000 −
    		// 1200 = 195.08.
    		interestEarned = Math.round((maturityAmount - initialAmount - monthlyDeposit * totalMonths) * 100);
    		interestEarned = interestEarned / 100;
    		
    		interestAmountValue.setText(formatNumber(interestEarned));
    		maturityValue.setText(formatNumber(maturityAmount));
    		resultsRow.setVisibility(View.VISIBLE);
    		// Cleared on both the success and exception paths so a failed calculation does not
    		// leave every click blocked.
    		isCalculating = false;
    	}
    	catch (Exception e) 
    	{
    		isCalculating = false;
    	}
    }
    
    private void clearInputs()
    {
    	try
    	{
    		// Only the inputs are cleared; the results row keeps its visibility and last values.
    		initialAmountInput.setText("");
    		monthlyDepositInput.setText("");
    		interestRateInput.setText("");
    		loanYearInput.setText("");
    		loanMonthInput.setText("");
    	} catch (Exception e) {}
    }
    
    private void sendEmail()
    {
    	// The share work runs on a separate thread that receives this activity.
    	new RecurringDepositShareThread(this).start();
    }
	
	// Overriding Implementation
	@Override
	public void onActivityReady() 
	{
		try
		{
			if (firstLoad) 
			{
				updateUi();
				bannerAd = new AdBanner(this, adContainer);
                // The order and text of these labels must stay in step with the getString
                // comparisons in computeResults. The first entry, monthly, is what the spinner
                // selects by default.
                String[] compoundingOptions = {getString(R.string.rec_monthly),getString(R.string.rec_quterly),getString(R.string.rec_semiannually), getString(R.string.rec_annually), getString(R.string.rec_no_compund)};
                ArrayAdapter adapter = new ArrayAdapter(this,
                        R.layout.simple_spinner_item, compoundingOptions);
                adapter.setDropDownViewResource(R.layout.spinnner_dropdown_item);
                compoundingSpinner.setAdapter(adapter);
				attachTextWatchers();
			}
		} catch (Exception e) {}
	}
	
	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) 
	{
		// Handling Back Button
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Delegates the back key to the same goBack used by the header back button.
			goBack();
        }
	}
	
	@Override
	public void releaseResources()
	{
		// Must run after onActivityReady has created the banner.
		bannerAd.destroy();
		// References are dropped after destroy so the released banner and its container are not
		// reached again.
		bannerAd = null;
		adContainer = null;
	}
	
	@Override
	public void onClick(View view) 
	{
		// Handling Clicks
		if(!isCalculating)
		{
			switch (view.getId()) 
			{
				case R.id.iv_back_button:
					hideKeyboard();
	                goBack();
					break;
				case R.id.ivReset:
					hideKeyboard();
	                clearInputs();
					break;
				case R.id.ivCalculate:
					hideKeyboard();
					validateAndCalculate();
					break;
				case R.id.ivExit:
					// Blocks further clicks while finishing and flags the exit in shared state for
					// other screens to read.
					isCalculating = true;
					AppState.exitRequested = true;
					finish();
					break;
				case R.id.ivEmail:
					// Blocks further clicks as soon as sharing starts; the share thread is started
					// after the keyboard is hidden.
					isCalculating = true;
					hideKeyboard();
					sendEmail();
					break;
				default:
	                break;			
			}			
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search this inflated layout.
        setContentView(R.layout.recurring_calculator_layout);
        // Handling Header Elements
        headerLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
        logoText = (TextView) findViewById(R.id.tvLogo);
        backButton = (ImageView)findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(this);
        // Ad Container
        adContainer = (LinearLayout) findViewById(R.id.llAdView);
        // Handling Input Rows
        initialAmountRow = (LinearLayout) findViewById(R.id.llInitialAmount);
        initialAmountLabel = (TextView) findViewById(R.id.tvInitialAmount);
        initialAmountInput = (EditText) findViewById(R.id.edInitialAmount);
        monthlyDepositRow = (LinearLayout) findViewById(R.id.llMonthlyDeposit);
        monthlyDepositLabel = (TextView) findViewById(R.id.tvMonthlyDeposit);
        monthlyDepositInput = (EditText) findViewById(R.id.edMonthlyDeposit);   
        interestRateRow = (LinearLayout) findViewById(R.id.llInterestRate);
        interestRateLabel1 = (TextView) findViewById(R.id.tvInterestRate1);
        interestRateInput = (EditText) findViewById(R.id.edInterestRate);
        interestRateLabel2 = (TextView) findViewById(R.id.tvInterestRate2);
        loanYearRow = (LinearLayout) findViewById(R.id.llLoanYear);
        loanYearLabel1 = (TextView) findViewById(R.id.tvLoanYear1);
        loanYearInput = (EditText) findViewById(R.id.edLoanYear);
        loanYearLabel2 = (TextView) findViewById(R.id.tvLoanYear2);
        loanMonthInput = (EditText) findViewById(R.id.edLoanMonth);
        loanYearLabel3 = (TextView) findViewById(R.id.tvLoanYear3);
        compoundingRow = (LinearLayout) findViewById(R.id.llCompounding);
        compoundingLabel = (TextView) findViewById(R.id.tvCompounding);
        compoundingSpinner = (Spinner) findViewById(R.id.spCompounding);
        buttonsRow = (LinearLayout) findViewById(R.id.llButtons);
        resetButton = (Button) findViewById(R.id.ivReset);
        resetButton.setOnClickListener(this);
        calculateButton = (Button) findViewById(R.id.ivCalculate);
        calculateButton.setOnClickListener(this);
        resultsRow = (LinearLayout) findViewById(R.id.llLoanResults);
        // Kept hidden until computeResults first succeeds and makes it visible.
        resultsRow.setVisibility(View.GONE);
        interestAmountLabel = (TextView) findViewById(R.id.tvInterestAmount);
        interestAmountValue = (TextView) findViewById(R.id.tvInterestAmount2);
        maturityRow = (LinearLayout) findViewById(R.id.llMaturityValue);
        maturityValueLabel = (TextView) findViewById(R.id.tvMaturityValue1);
        maturityValue = (TextView) findViewById(R.id.tvMaturityValue2);
        resultButtonsRow = (LinearLayout) findViewById(R.id.llResultButtons);
        emailButton = (Button) findViewById(R.id.ivEmail);
        emailButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.ivExit);
        exitButton.setOnClickListener(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// After a restart, onActivityReady skips its setup, so the banner, spinner adapter and
		// watchers are not created a second time.
		firstLoad = false;
	}

}
