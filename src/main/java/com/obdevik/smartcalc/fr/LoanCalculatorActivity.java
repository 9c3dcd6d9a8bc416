/*
 * Runs the loan calculator screen: onCreate binds the views and registers this activity as their
 * click listener, and onActivityReady, on the first launch only, sizes the layout through
 * LoanLayoutUpdater, attaches an AdBanner and wraps each input in a NumberFormatWatcher. A
 * Calculate click goes through calculate, which checks the inputs in a fixed order, then
 * computeLoan, which derives the monthly payment, totals and the effect of an optional extra
 * monthly payment, writes them to the result views and makes them visible. The isCalculating flag
 * makes onClick ignore all clicks; calculate and computeLoan set and clear it, and the exit and
 * email buttons set it. AppState is shared with the other calculators: its calculation counter
 * paces interstitial ads, and exitRequested is raised on exit.
 */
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

public class LoanCalculatorActivity extends BaseActivity {

	// ---------------------------------------------------------------------------
	
	private AdBanner adManager = null;
	
	// -- cleared on restart so the setup in onActivityReady runs only on the first launch
	private boolean freshLaunch = true; 
	
	// -- all tags
	RelativeLayout headingLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	private LinearLayout adViewContainer = null;
	
	boolean yearValid = false;
	boolean monthValid = false;
	
	LinearLayout calculatorLayout = null;
	LinearLayout extraPaymentLayout = null;
	LinearLayout extraPaymentLabelLayout = null;
	LinearLayout interestRateLayout = null;
	LinearLayout loanYearLayout = null;
	LinearLayout buttonsLayout = null;
	LinearLayout resultsLayout = null;
	LinearLayout monthlyPaymentLayout = null;
	LinearLayout totalPaymentLayout = null;
	LinearLayout totalInterestLayout = null;
	LinearLayout annualPaymentLayout = null;
	LinearLayout mortgageConstantLayout = null;
	LinearLayout extraResultsLayout = null;
	LinearLayout interestSavingLayout = null;
	LinearLayout earlierByLayout = null;
	LinearLayout resultButtonsLayout = null;
	
	// -- lables of all input fields
	TextView loanAmountLabel = null;
	TextView extraPaymentLabel = null;
	TextView interestRateLabel1 = null;
	TextView interestRateLabel2 = null;
	TextView loanYearLabel1 = null;
	TextView loanYearLabel2 = null;
	TextView loanYearLabel3 = null;
	
	// -- All result labels
	TextView monthlyPaymentLabel = null;
	TextView monthlyPaymentResult = null;
	TextView totalPaymentLabel = null;
	TextView totalPaymentResult = null;
	TextView totalInterestLabel = null;
	TextView totalInterestResult = null;
	TextView annualPaymentLabel = null;
	TextView annualPaymentResult = null;
	TextView mortgageConstantLabel = null;
	TextView mortgageConstantResult = null;
	TextView extraResultHeading = null;
	TextView interestSavingLabel = null;
	TextView interestSavingResult = null;
	TextView earlierByLabel= null;
	TextView earlierByResult = null;
	
	EditText loanAmountInput = null;
	EditText extraPaymentInput = null;
	EditText interestRateInput = null;
	EditText loanYearInput = null;
	EditText loanMonthInput = null;
	
	// -- All buttons
	Button resetButton = null;
	Button emailButton = null;
	Button exitButton = null;
	Button calculateButton = null;
	
	// to check if calculation or sending email is already in progress
	boolean isCalculating = false;
	
	// -- keyboard manager
	private InputMethodManager inputMethodManager = null;
	
	String selectedText = null;
	
	// -- to save input values
	private double loanAmount = 0.0;
	/**
	 * Yearly rate in percent, as typed, e.g. 6 for 6%; monthlyPayment and the extra-payment block
	 * turn it into a monthly fraction by dividing by 100 and then by 12.
	 */
	private double interestRate = 0.0;
	
	// -- to hole result values
	private double totalPayable = 0.0;
	
	// -----------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -- initialise layout
		setContentView(R.layout.loan_calculator_layout);
		
		// -- Get all tags
		headingLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
		logoText = (TextView) findViewById(R.id.tvLogo);
		
		backButton = (ImageView)findViewById(R.id.iv_back_button);	
		backButton.setOnClickListener(this);

		adViewContainer = (LinearLayout)findViewById(R.id.llAdView);
		calculatorLayout = (LinearLayout) findViewById(R.id.llLoanCalculator);
		
		loanAmountLabel = (TextView)findViewById(R.id.tvLoanAmount);
		loanAmountInput = (EditText)findViewById(R.id.edLoanAmount);
		
		extraPaymentLayout = (LinearLayout) findViewById(R.id.llExtraPerMonth);
		extraPaymentLabelLayout = (LinearLayout) findViewById(R.id.lltvExtraPerMonth);
		extraPaymentLabel = (TextView)findViewById(R.id.tvExtraPerMonth);
		extraPaymentInput = (EditText)findViewById(R.id.edExtraPerMonth);
		
		interestRateLayout = (LinearLayout) findViewById(R.id.llInterestRate);
		interestRateLabel1 = (TextView)findViewById(R.id.tvInterestRate1);
		interestRateInput = (EditText)findViewById(R.id.edInterestRate);
		interestRateLabel2 = (TextView)findViewById(R.id.tvInterestRate2);
		
		loanYearLayout = (LinearLayout) findViewById(R.id.llLoanYear);
		loanYearLabel1 = (TextView)findViewById(R.id.tvLoanYear1);
		loanYearInput = (EditText)findViewById(R.id.edLoanYear);
		loanYearLabel2 = (TextView)findViewById(R.id.tvLoanYear2);
		loanMonthInput = (EditText)findViewById(R.id.edLoanMonth);
		loanYearLabel3 = (TextView)findViewById(R.id.tvLoanYear3);
		
		buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
		resetButton = (Button)findViewById(R.id.ivReset);
		resetButton.setOnClickListener(this);
		
		calculateButton = (Button)findViewById(R.id.ivCalculate);
		calculateButton.setOnClickListener(this);
		
		// -- Get all result tags
		resultsLayout = (LinearLayout) findViewById(R.id.llLoanResults);
		resultsLayout.setVisibility(View.GONE);
		
		monthlyPaymentLayout = (LinearLayout) findViewById(R.id.llMonthlyPayment);
		monthlyPaymentLabel= (TextView) findViewById(R.id.tvMonthlyPayment1);
		monthlyPaymentResult= (TextView) findViewById(R.id.tvMonthlyPayment2);
		
		totalPaymentLayout = (LinearLayout) findViewById(R.id.llTotalPayment);
		totalPaymentLabel= (TextView) findViewById(R.id.tvTotalPayment1);
		totalPaymentResult= (TextView) findViewById(R.id.tvTotalPayment2);
		
		totalInterestLayout = (LinearLayout) findViewById(R.id.llTotalInterest);
		totalInterestLabel= (TextView) findViewById(R.id.tvTotalInterest1);
		totalInterestResult= (TextView) findViewById(R.id.tvTotalInterest2);
		
		annualPaymentLayout = (LinearLayout) findViewById(R.id.llAnnualPayment);
		annualPaymentLabel= (TextView) findViewById(R.id.tvAnnualPayment1);
		annualPaymentResult= (TextView) findViewById(R.id.tvAnnualPayment2);
		
		mortgageConstantLayout = (LinearLayout) findViewById(R.id.llMortgageConstant);
		mortgageConstantLabel= (TextView) findViewById(R.id.tvMortgageConstant1);
		mortgageConstantResult= (TextView) findViewById(R.id.tvMortgageConstant2);
		
		extraResultsLayout = (LinearLayout) findViewById(R.id.llExtraResults);
		extraResultsLayout.setVisibility(View.GONE);
		extraResultHeading = (TextView) findViewById(R.id.tvExtraResultHeading);
		
		interestSavingLayout= (LinearLayout) findViewById(R.id.llInterestSaving);
		interestSavingLabel= (TextView) findViewById(R.id.tvInterestSaving1);
		interestSavingResult= (TextView) findViewById(R.id.tvInterestSaving2);
		
		earlierByLayout= (LinearLayout) findViewById(R.id.llEarlierBy);
		earlierByLabel= (TextView) findViewById(R.id.tvEarlierBy1);
		earlierByResult= (TextView) findViewById(R.id.tvEarlierBy2);
		
		resultButtonsLayout = (LinearLayout) findViewById(R.id.llResultButtons);
		emailButton = (Button)findViewById(R.id.ivEmail);
		emailButton.setOnClickListener(this);
		
		exitButton = (Button)findViewById(R.id.ivExit);
		exitButton.setOnClickListener(this);		
	}
	
	// -----------------------------------------------------
	
    private void updateViews()
    {
    	// The layout update is posted to the UI thread, so updateViews can be called from any thread.
    	runOnUiThread(new LoanLayoutUpdater(this));
    }
    
	// -----------------------------------------------------
	
    private void addInputWatchers()
    {
		// -- watcher for type format
		try
		{
			// Each field gets its own watcher, wrapped in a NumberFormatWatcher; the freshLaunch
			// guard in onActivityReady makes this run once per instance, as adding again would
			// stack a second listener on each field.
			loanAmountInput.addTextChangedListener(new NumberFormatWatcher(new LoanAmountWatcher(this)));
			extraPaymentInput.addTextChangedListener(new NumberFormatWatcher(new LoanExtraPaymentWatcher(this)));	
			interestRateInput.addTextChangedListener(new NumberFormatWatcher(new LoanRateWatcher(this)));
			loanYearInput.addTextChangedListener(new NumberFormatWatcher(new LoanYearWatcher(this)));	
			loanMonthInput.addTextChangedListener(new NumberFormatWatcher(new LoanMonthWatcher(this)));
		}
		catch (Exception ex) {}	
    }
    
	// -----------------------------------------------------
	
    private void hideKeyboard()
    {
		try
		{	
			
			// The focused field is not tracked, so the keyboard is dismissed through every input's
			// window token.
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(loanAmountInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(extraPaymentInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(loanYearInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(loanMonthInput.getApplicationWindowToken(), 0);
			
		} catch (Exception ex) {}
    }
    
	// -----------------------------------------------------
    
    @Override
    public void onClick(View v) {

		// -- ignore clicks while busy
    	if (!isCalculating)
    	{
    		// -- get button id
			switch (v.getId()) {
				
				// Keyboard hiding is done per case, so the exit case, which finishes the activity,
				// skips it.
				case R.id.ivReset:
		    		hideKeyboard();
					resetInputs();
				break;

				// -- calculate button pressed
				case R.id.ivCalculate:
		    		hideKeyboard();
					calculate();
				break;
				
				// -- back button pressed
				case R.id.iv_back_button:
		    		hideKeyboard();
					goBack();
					break;
					
				// -- exit button pressed
				case R.id.ivExit:
					// Raised before finish so that taps arriving while the activity closes are
					// ignored.
					isCalculating = true;
		    		// -- set globals
		    		AppState.exitRequested = true;
					
					// -- exit
					finish();
					break;
					
				// -- email button pressed
				case R.id.ivEmail:
					// Raised before the sender thread starts so that a second tap cannot start a
					// second LoanShareSender.
					isCalculating = true;
					hideKeyboard();
					sendEmail();
					break;				
				}    
    		}
    }
     
	// -----------------------------------------------------
    
    private void calculate()
    {
    	// Checks run in order and stop at the first failure: loan amount valid and non-zero, extra
    	// payment valid, interest rate valid and non-zero, then loan amount and rate non-empty,
    	// then at least one of years or months filled; each failure shows its own message and
    	// nothing is computed.
    	try
    	{
	    	// --- check loan amount
    		if (isValidNumber(loanAmountInput.getText().toString()) && parseNumber(loanAmountInput.getText().toString()) != 0.0)
    		{	    	 
    			// -- check extra payment input
    			if (isValidNumber(extraPaymentInput.getText().toString()))
    			{
    				// -- validate interest rate input
    				if (isValidNumber(interestRateInput.getText().toString()) && parseNumber(interestRateInput.getText().toString()) != 0.0)
    				{	    	
					    // --- check mandatory loan amount
			        	if (loanAmountInput != null && loanAmountInput.getText().toString() != null && loanAmountInput.getText().toString().length() != 0)
			        	{
					    	// --- check mandatory interest rate
				        	if (interestRateInput != null && interestRateInput.getText().toString() != null && interestRateInput.getText().toString().length() != 0)
				        	{
				        		// -- check if month or year is filled
				        		if ((loanMonthInput != null && loanMonthInput.getText().toString() != null && loanMonthInput.getText().toString().length() != 0) ||
				        				(loanYearInput != null && loanYearInput.getText().toString() != null && loanYearInput.getText().toString().length() != 0))

				        		{	        		
		        					// Set before computing; computeLoan clears it again on every
		        					// path, including its early return and its catch block.
		        					isCalculating = true;

		        					// -- calculate
									computeLoan();
									
				        			//  increament counter for add service
				    	    		AppState.calculationCount++;
				    	    		
				    	    		// The counter lives in AppState, so the discount screen's
				    	    		// calculations count too; it is reset only when an
				    	    		// interstitial object exists, so without one every later
				    	    		// calculation tries again. Example: the tenth calculation
				    	    		// shows the ad and the count restarts at 0.
				    	    		if (AppState.calculationCount >= 10)
				    	    		{
				    	    			// -- display add interstitial
				    	    			if (resourceManager.getInterstitialAds() != null)
				    	    			{
				    	    				AppState.calculationCount = 0;
				    	    				resourceManager.getInterstitialAds().show();	    	    				
				    	    			}
				    	    		}
				        		}
				        		else
				        		{
									// -- show error
									showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);			        			
				        		}
				        	}
				        	else
				        	{
								// -- show error
								showAlert(R.string.missing_interest__heading, R.string.missing_interest_subHeading);			        			
				        	}
			        	}
			        	else
			        	{
							// -- show error
							showAlert(R.string.missing_loan_amount__heading, R.string.missing_loan_amount_subHeading);			        			
				    	}
    				}
    				else
    				{	    		
						// -- show error for interest rate overflow
						showInputError(interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
	    			}
    			}
    			else
    			{
    	    		
					// -- show error for extra payment overflow
					showInputError(extraPaymentInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
    			}
    		}
    		else
    		{
				// -- show errror
				showInputError(loanAmountInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
    		}

    	}
    	catch (Exception ex) {}
    }
    
	// -----------------------------------------------------
    
    private void computeLoan()
    {
    	// Integer.parseInt throws on a year or month that is not a whole number; the catch then
    	// only clears isCalculating, so earlier results stay on screen.
    	try
    	{
        	// -- save mandatory field first
			loanAmount = parseNumber(loanAmountInput.getText().toString());
			interestRate = parseNumber(interestRateInput.getText().toString());

			// -- should set zero if required
			String yearString = loanYearInput.getText().toString();
			// A blank year or month counts as zero, which lets either field alone give the term:
			// year "2" with an empty month gives 24 months.
			if (yearString.equals(""))
			{
				yearString = "0";
			}

			String monthString = loanMonthInput.getText().toString();
			
			if (monthString.equals(""))
			{
				monthString = "0";
			}
			
			// -- compute months for loan duration computation
			int monthDuration = (Integer.parseInt(yearString) * 12) + Integer.parseInt(monthString);
			
			// -- a term of zero months has no payment: ask for the term, as the APR screen does
			if (monthDuration == 0)
			{
				// A term of "0" years and "0" months passes calculate's non-empty check, but
				// monthlyPayment would divide by zero months, so the user is asked for the term
				// instead.
				showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);
				isCalculating = false;
				return;
			}
			
			// -- to calculate loan
			double myMonthlyPayment = monthlyPayment(loanAmount, interestRate, monthDuration);
			// The total is the rounded monthly payment times the term. Example: 10000 at 6% for 12
			// months gives a monthly payment of 860.66 and a total of 10327.92.
			totalPayable = monthlyPayment(loanAmount, interestRate, monthDuration) * monthDuration;
			
			// -- set zero interest
			if (interestRate == 0)
				totalPayable = loanAmount;
			
			// Interest is what is paid beyond the principal; in the example above, 327.92.
			double totalInterestValue = totalPayable - loanAmount;
			double newTotalPayable = 0.0;
			int monthDecrease = 0;
			
			// The extra-payment results are computed only when the extra field has text; otherwise
			// the base figures are shown unchanged.
			if (!extraPaymentInput.getText().toString().equals(""))
			{
				// -- get monthly interest rate
				double interest = interestRate / 100.0 / 12.0;
				double interestedPayment = parseNumber(extraPaymentInput.getText().toString());
				// Solves the annuity formula for the term at the higher payment P = extra + base
				// payment: n = -log(1 - L*i/P) / log(1 + i). The logarithm base cancels out, so
				// log10 works. It needs P greater than the monthly interest L*i. Example: 10000 at
				// 6% with 100 extra gives P = 960.66 and n of about 10.72 months.
				double exactNumberOfMonths = -Math.log10(1.0 - (loanAmount*interest/(interestedPayment+myMonthlyPayment))) / Math.log10(interest+1);
				// Rounded up because a part month still needs a payment: 10.72 becomes 11.
				double numberOfMonths = Math.ceil(exactNumberOfMonths);
				// The new total uses the fractional term, not the rounded-up one, and is rounded
				// to cents: about 10.72 * 960.66, roughly 10295.2 in the example.
				newTotalPayable = Math.round(100.0 * (exactNumberOfMonths * (interestedPayment+myMonthlyPayment))) / 100.0;
				
				// -- set zero interest
				if (interestRate == 0)
				{
					// At a zero rate the log formula divides by log(1) = 0, so the term is simply
					// the loan over the combined payment, rounded up, and the total is just the
					// loan.
					numberOfMonths = Math.ceil(loanAmount / ((interestedPayment+myMonthlyPayment)));		
					newTotalPayable = loanAmount;
				}
				
				// Months saved against the original term; in the example 12 - 11 = 1.
				monthDecrease =	monthDuration - (int)(Math.round(numberOfMonths));
				
				// -- show results and set update new values
				String interestSaving = formatNumber(totalPayable - newTotalPayable);
				interestSavingResult.setText(interestSaving);
				
				String monthWord = " month";
				
				// Only counts above one get the plural, so 0 and 1 both read "month".
				if (monthDecrease > 1)
				{
					monthWord = " months";
				}
				// -- set values for updated result
				String temp = String.valueOf(monthDecrease)+ monthWord;
				// Shows the month count and word together, e.g. "1 month" in the example above.
				earlierByResult.setText(temp);

				// -- set updated values
				totalPayable = newTotalPayable;
				// The extra-payment figures replace the plain total and interest shown below,
				// while the monthly payment result keeps showing the base payment.
				totalInterestValue = totalPayable - loanAmount;
				
				// LoanExtraPaymentWatcher hides this panel again when the extra field is emptied,
				// so a later run without an extra payment shows no old extra results.
				extraResultsLayout.setVisibility(View.VISIBLE);				
			}

    		// -- show results    		
    		monthlyPaymentResult.setText(formatNumber(myMonthlyPayment));
    		totalPaymentResult.setText(formatNumber(totalPayable));
    		totalInterestResult.setText(formatNumber(totalInterestValue));
    		annualPaymentResult.setText(formatNumber(myMonthlyPayment * 12));
    		// Mortgage constant: yearly payments as a percentage of the loan. Example: 860.66 * 12
    		// * 100 / 10000 = 103.2792 before formatting.
    		double finalResult = (((myMonthlyPayment*100.0)*12) / loanAmount);
    		mortgageConstantResult.setText(formatNumber(finalResult)+"%");

    		resultsLayout.setVisibility(View.VISIBLE);

    		isCalculating = false;
    	}
    	catch (Exception ex) 
    	{
    		isCalculating = false;
    	}
    }
    
	// -----------------------------------------------------
    
    private void sendEmail()
    {
    	LoanShareSender sender = new LoanShareSender(this);
    	sender.start(); 	
    }
    
	// -----------------------------------------------------
    
	private double monthlyPayment (double loan, double inputMonthlyInterestRate, int totalMonths) {
		
		// -- monthly interest rate from the yearly percentage: (rate / 100) / 12
		double monthlyInterest = (inputMonthlyInterestRate / 100.0) / 12.0;
		
		// Standard amortization payment L*i*(1+i)^n / ((1+i)^n - 1), with a fallback of L/n when
		// the monthly rate is zero, which would otherwise divide zero by zero; the result is
		// rounded to cents by scaling by 100, rounding and scaling back. Example: 10000, 6, 12
		// gives i = 0.005 and 860.66.
		return Math.round((monthlyInterest == 0.0 ? loan / totalMonths : loan
		   * monthlyInterest
		   * Math.pow(1.0 + monthlyInterest, totalMonths)
		   / (Math.pow(1.0 + monthlyInterest, totalMonths) - 1.0)) * 100.0) / 100.0;
		}

	// -----------------------------------------------------
    
    private void resetInputs()
    {
    	try
    	{
	    	// Each setText notifies the watchers added in addInputWatchers, just as typing would;
	    	// this method itself leaves the result panels as they are.
	    	loanAmountInput.setText("");
    		extraPaymentInput.setText("");	        		        	
    		interestRateInput.setText("");	    		
    		loanYearInput.setText("");
    		loanMonthInput.setText("");	
    	}
    	catch (Exception ex) {}
    }
    
	// ---------------------------------------------------------------------------

    @Override
	public void onActivityReady() 
	{	
		// After onRestart clears freshLaunch, a later call skips this block, so the ad banner and
		// watchers are created only once per instance.
		if (freshLaunch == true)
		{
			// -- sizes the views
			updateViews();

			// --create ad manager for this activity
			adManager = new AdBanner(this, adViewContainer);	
		
			// add watcher to input fields
			addInputWatchers();
		}
	}

    // ---------------------------------------------------------------------------

    @Override
    public void releaseResources()
    {
    	// -- free ad
    	adManager.destroy();
    	// References are dropped after the banner is destroyed, so the released banner and its
    	// container are no longer held by this activity.
    	adManager = null;
    	adViewContainer = null;  	
    }

    // -----------------------------------------------------    

    @Override
	public void onKeyPressed(int keyCode, KeyEvent event) 
	{
		// -- go back if back key pressed
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Matches the back button's action, but without hiding the keyboard first.
			goBack();
		}
	}

    // -----------------------------------------------------    
    
    @Override
	protected void onRestart() 
	{
		super.onRestart();
	
		// onRestart only follows a stop of this same instance, so its views already carry the
		// watchers and ad set up on the first launch.
		freshLaunch = false;
	}
	
}
