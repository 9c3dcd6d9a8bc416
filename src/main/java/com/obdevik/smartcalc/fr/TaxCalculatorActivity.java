/*
 * Takes a price, a percentage and a sales-tax percentage, and shows a total, a savings amount and
 * a tax amount. onCreate looks up views and makes this activity the listener for the back, reset,
 * calculate, email and exit buttons. onActivityReady runs the UI setup, ad banner and field
 * watchers only on the first start, because onRestart clears firstRun. A Calculate tap reaches
 * validateAndCalculate, which either reports the first failing check or calls computeResult and
 * then advances the shared interstitial counter. busy is set before the work and cleared at the
 * end of computeResult, and onClick ignores taps in between.
 */
package com.obdevik.smartcalc.fr;

import android.app.Activity;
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

public class TaxCalculatorActivity extends BaseActivity {

	private AdBanner adManager = null;

	// Layouts and Views
	RelativeLayout headerLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	private LinearLayout adContainer = null;

	LinearLayout mainLayout = null,
			percentageOffLayout = null,
			salesTaxLayout = null,
			buttonsLayout = null,
			resultsLayout = null,
			taxLayout = null,
			totalPaymentLayout = null,
			resultButtonsLayout = null;

	TextView priceLabel = null,
			 percentageOffLabel = null,
			 salesTaxLabel = null,
			 savingsLabel = null,
			 savingsResultText = null,
			 taxLabel = null,
			 taxResultText = null,
			 totalPaymentLabel1 = null,
			 totalPaymentLabel2 = null;

	EditText priceEdit = null,
			 percentageOffEdit = null,
			 salesTaxEdit = null;

	Button resetButton = null,
		   emailButton = null,
		   exitButton = null,
		   calculateButton = null;

	/**
	 * While true, onClick ignores all taps. It is cleared at the end of computeResult whether or
	 * not the calculation succeeds.
	 */
	boolean busy = false;

	// Others
	private boolean firstRun = true;
	/**
	 * Raw field text, with a blank field replaced by "0" before parsing.
	 */
	String salesTaxText = null,
			   percentageOffText = null;
	private InputMethodManager inputMethodManager = null;

	/**
	 * Rewritten on each calculation. Percentages stay in percent and are divided by 100 where they
	 * are used.
	 */
	private double price = 0.0,
				   salesTax = 0.0,
				   percentageOff = 0.0,
				   totalPayment = 0.0,
				   savings = 0.0,
				   tax = 0.0;

	String unusedText = null;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {

		// Set up layout
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tax_calculator_layout);

		headerLayout = (RelativeLayout)findViewById(R.id.rlnewheading);
		logoText = (TextView)findViewById(R.id.tvLogo);
		
		backButton = (ImageView)findViewById(R.id.iv_back_button);
		backButton.setOnClickListener(this);

		adContainer = (LinearLayout) findViewById(R.id.llAdView);

		
		mainLayout = (LinearLayout)findViewById(R.id.llDiscountCalculator);

		priceLabel = (TextView)findViewById(R.id.tvPrice);
		priceEdit = (EditText)findViewById(R.id.edPrice);

		percentageOffLayout = (LinearLayout)findViewById(R.id.llPercentageOff);
		percentageOffLabel = (TextView)findViewById(R.id.tvPercentageOff);
		percentageOffEdit = (EditText)findViewById(R.id.edPercentageOff);

		salesTaxLayout = (LinearLayout)findViewById(R.id.llSalesTax);
		salesTaxLabel = (TextView)findViewById(R.id.tvSalesTax);
		salesTaxEdit = (EditText)findViewById(R.id.edSalesTax);

		buttonsLayout =  (LinearLayout)findViewById(R.id.llButtons);
		resetButton = (Button)findViewById(R.id.ivReset);
		resetButton.setOnClickListener(this);
		calculateButton = (Button)findViewById(R.id.ivCalculate);
		calculateButton.setOnClickListener(this);

		resultsLayout = (LinearLayout)findViewById(R.id.llResults);
		// Results stay hidden until a calculation completes.
		resultsLayout.setVisibility(View.GONE);

		savingsLabel = (TextView)findViewById(R.id.tvSavings);
		savingsResultText = (TextView)findViewById(R.id.tvSavingsResult);

		taxLayout = (LinearLayout)findViewById(R.id.llTax);
		taxLabel = (TextView)findViewById(R.id.tvTax);
		taxResultText = (TextView)findViewById(R.id.tvTaxResult);

		totalPaymentLayout = (LinearLayout)findViewById(R.id.llTotalPayment);
		totalPaymentLabel1 = (TextView)findViewById(R.id.tvTotalPayment1);
		totalPaymentLabel2 = (TextView)findViewById(R.id.tvTotalPayment2);
		resultButtonsLayout = (LinearLayout)findViewById(R.id.llResultButtons);
		emailButton = (Button)findViewById(R.id.ivEmail);
		emailButton.setOnClickListener(this);
		exitButton = (Button)findViewById(R.id.ivExit);
		exitButton.setOnClickListener(this);

	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Later starts skip the one-time setup in onActivityReady, so the watchers are not added a
		// second time to each field.
		firstRun = false;
	}

	@Override
	public void onActivityReady() {

		// On startup
		if (firstRun) {

			// Initialize UI
			initOnUiThread();

			// Load Ads
			adManager = new AdBanner(this, adContainer);

			// Add on the fly input validation
			addTextWatchers();
		}
	}

	// Initialize UI
	private void initOnUiThread() {

		runOnUiThread(new TaxLayoutThread(this));

	}

	// Input Validation
	private void addTextWatchers() {

		// Each field gets its own check wrapped in a NumberFormatWatcher. An exception stops the
		// remaining additions and is ignored.
		try {

			// Price
			priceEdit.addTextChangedListener(new NumberFormatWatcher(new TaxAmountCheck(TaxCalculatorActivity.this)));

			// Percentage off
			percentageOffEdit.addTextChangedListener(new NumberFormatWatcher(new TaxRateCheck(TaxCalculatorActivity.this)));

			// Sales tax
			salesTaxEdit.addTextChangedListener(new NumberFormatWatcher(new TaxOtherRateCheck(TaxCalculatorActivity.this)));

		}

		catch (Exception e) {

		}

	}

	// Android back button
	@Override
	public void onKeyPressed(int _keyCode, KeyEvent _event) {

		// Back button
		if (_keyCode == KeyEvent.KEYCODE_BACK)
			goBack();

	}


	// Release resources
	@Override
	public void releaseResources() {
		// adManager is only created in onActivityReady's first run.
		adManager.destroy();
		adManager = null;
		// Both the banner and the view it was placed in are dropped.
		adContainer = null;
		
	}

	// Button Clicks
	@Override
	public void onClick(View _view) {
		// Taps arriving while a calculation, an exit or a share is pending are dropped.
		if (!busy) {

			hideKeyboard();

			switch (_view.getId()) {

			// Tool Bar buttons
			case R.id.iv_back_button: {
				goBack();
				break;
			}		

			// Main screen
			case R.id.ivReset: {
				resetFields();
				break;
			}

			case R.id.ivCalculate: {
				validateAndCalculate();
				break;
			}

			case R.id.ivExit: {
				busy = true;
				// WealthCalculatorListActivity finishes on restart when this flag is set.
				AppState.exitRequested = true;		
				finish();
				break;
			}

			case R.id.ivEmail: {
				busy = true;
				sendEmail();
				break;
			}

			}

		}

	}

	// Hide the keyboard
	private void hideKeyboard() {

		try {

			// Hides the keyboard for each input in turn; errors are ignored.
			inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(priceEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(percentageOffEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(salesTaxEdit.getApplicationWindowToken(), 0);

		}

		catch (Exception e) {

		}

	}

	// Validate input
	private void validateAndCalculate() {

		// Only the first failing check is reported: an invalid or zero price, an invalid
		// percentage, an invalid sales tax, then a blank price. The two percentages get no blank
		// check, and computeResult treats a blank one as 0.
		try {

			// Price
			if (!(isValidNumber(priceEdit.getText().toString())) || (parseNumber(priceEdit.getText().toString()) == 0))
				showInputError(priceEdit, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);

			// Percentage off
			else if (!isValidNumber(percentageOffEdit.getText().toString()))
				showInputError(percentageOffEdit, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);

			// Sales tax
			else if (!isValidNumber(salesTaxEdit.getText().toString()))
				showInputError(salesTaxEdit, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);

			// Check to make sure price tag field is not left blank
			else if (priceEdit == null || priceEdit.getText().toString() == null || priceEdit.getText().toString().length() == 0)
				showAlert(R.string.missing_price_tag_heading, R.string.missing_price_tag_subHeading);

			else {

				// Calculate
				busy = true;
				// busy is cleared inside computeResult.
				computeResult();

				// Ads
				AppState.calculationCount++;
				// The counter advances even if computeResult hit an exception, since that
				// exception is caught inside it. On the tenth count, an existing interstitial is
				// shown and the count restarts.
				if (AppState.calculationCount >= 10 && resourceManager.getInterstitialAds() != null)
				{
					AppState.calculationCount = 0;
					resourceManager.getInterstitialAds().show();
				}					

			}

		}

		catch (Exception e) {

		}

	}

	// Compute result
	private void computeResult() {

		try {

			// Sales Tax
			salesTaxText = salesTaxEdit.getText().toString();
			// A blank field becomes "0", so parseNumber gets a number and that rate contributes
			// nothing.
			if (salesTaxText == null || salesTaxText.equals(""))
				salesTaxText = "0";

			// Percentage off
			percentageOffText = percentageOffEdit.getText().toString();
			if (percentageOffText == null || percentageOffText.equals(""))
				percentageOffText = "0";

			// Get inputs -> perform calculations
			price = parseNumber(priceEdit.getText().toString());
			salesTax = parseNumber(salesTaxText);
			percentageOff = parseNumber(percentageOffText);
			// Both percentages scale the price: a price of 100, a percentage of 20 and a sales tax
			// of 10 give 100 * 1.2 * 1.1 = 132.
			totalPayment = price*(1 + percentageOff/100)*(1 + salesTax/100);
			// With the same inputs this gives 100 * 0.2 * 1.1 = 22, the percentage part including
			// its tax.
			savings = price*(percentageOff/100)*(1 + salesTax/100);
			// This is tax on the adjusted price: 10 * (100 * 1.2) / 100 = 12.
			tax = salesTax*(price*(1+percentageOff/100))/100;

			// Set result view to total payment amount
			totalPaymentLabel2.setText(formatNumber(totalPayment));

			// Savings amount
			savingsResultText.setText(formatNumber(savings));

			// Sales tax amount
			taxResultText.setText(formatNumber(tax));

			// Display Results
			resultsLayout.setVisibility(View.VISIBLE);
			// busy is cleared once the results show; the catch below also clears it on failure.
			busy = false;

		}

		catch (Exception e) {

			busy = false;
		}

	}

	// Share result
	private void sendEmail() {

		// The share runs on its own thread, which is given this activity.
		TaxShareThread sendEmailThread = new TaxShareThread(this);
		sendEmailThread.start();

	}

	// Reset all fields
	private void resetFields() {

		try {

			// Clearing the fields leaves the result panel showing the last values.
			priceEdit.setText("");
			percentageOffEdit.setText("");
			salesTaxEdit.setText("");	

		}

		catch (Exception e) {

		}

	}

}
