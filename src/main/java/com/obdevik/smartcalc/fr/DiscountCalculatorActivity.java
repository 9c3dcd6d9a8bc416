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

/**
 * Discount screen: takes a price, a percentage off and a sales tax rate, and shows the savings,
 * the tax and the total to pay. Only the price is required.
 */
public class DiscountCalculatorActivity extends BaseActivity {

	// ---------------------------------------------------------------------------
	
	private AdBanner adManager = null;
	
	// -- cleared on restart so the setup in onActivityReady runs only on the first launch
	private boolean freshLaunch = true; 

	// -- all tags
	RelativeLayout headingLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	private LinearLayout adViewContainer = null;
	LinearLayout calculatorLayout = null;
	LinearLayout percentageOffLayout = null;
	LinearLayout salesTaxLayout = null;
	LinearLayout buttonsLayout = null;
	LinearLayout resultsLayout = null;
	LinearLayout taxLayout = null;
	LinearLayout totalPaymentLayout = null;
	LinearLayout resultButtonsLayout = null;
	
	// -- lables of all input fields
	TextView priceLabel = null;
	TextView percentageOffLabel = null;
	TextView salesTaxLabel = null;
	
	// -- All result labels
	TextView savingsLabel = null;
	TextView savingsResult = null;
	TextView taxLabel = null;
	TextView taxResult = null;
	TextView totalPaymentLabel = null;
	TextView totalPaymentResult = null;
	
	// -- all input fields
	EditText priceInput = null;
	EditText percentageOffInput = null;
	EditText salesTaxInput = null;
	
	// -- All buttons
	Button resetButton = null;
	Button emailButton = null;
	Button exitButton = null;
	Button calculateButton = null;

	// to check if calculation or sending email is already in progress
	boolean busy = false;
	
	// -- keyboard manager
	private InputMethodManager inputMethodManager = null;
	
	// -- raw text of the sales tax and % off inputs
	String salesTaxText = null;
	String percentageText = null;

	// -- to save input values
	private double price = 0.0;
	private double salesTax = 0.0;
	private double percentageOff = 0.0;
	
	// -- to hole result values
	private double finalPrice = 0.0;
	private double savings = 0.0;
	private double taxAmount = 0.0;
	
	String priceText = null;
	
	// -----------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -- initialise layout
		setContentView(R.layout.discount_calculator_layout);
		
		// -- Get all tags
		headingLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
		logoText = (TextView) findViewById(R.id.tvLogo);
		
		backButton = (ImageView)findViewById(R.id.iv_back_button);	
		backButton.setOnClickListener(this);

		adViewContainer = (LinearLayout)findViewById(R.id.llAdView);
		calculatorLayout = (LinearLayout) findViewById(R.id.llDiscountCalculator);
		
		// -- Price
		priceLabel = (TextView)findViewById(R.id.tvPrice);
		priceInput = (EditText)findViewById(R.id.edPrice);
		
		// -- % Off
		percentageOffLayout = (LinearLayout) findViewById(R.id.llPercentageOff);
		percentageOffLabel = (TextView)findViewById(R.id.tvPercentageOff);
		percentageOffInput = (EditText)findViewById(R.id.edPercentageOff);
		
		// -- Sales Tax
		salesTaxLayout = (LinearLayout) findViewById(R.id.llSalesTax);
		salesTaxLabel = (TextView)findViewById(R.id.tvSalesTax);
		salesTaxInput = (EditText)findViewById(R.id.edSalesTax);
		
		// -- Reset Calculate Button
		buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
		resetButton = (Button)findViewById(R.id.ivReset);
		resetButton.setOnClickListener(this);
		
		calculateButton = (Button)findViewById(R.id.ivCalculate);
		calculateButton.setOnClickListener(this);
		
		// -- Results
		resultsLayout = (LinearLayout) findViewById(R.id.llResults);
		resultsLayout.setVisibility(View.GONE);
		
		// -- Savings / You Saved
		savingsLabel= (TextView) findViewById(R.id.tvSavings);
		savingsResult= (TextView) findViewById(R.id.tvSavingsResult);
		
		// -- Tax / Tax Amount
		taxLayout = (LinearLayout) findViewById(R.id.llTax);
		taxLabel= (TextView) findViewById(R.id.tvTax);
		taxResult= (TextView) findViewById(R.id.tvTaxResult);
		
		// -- Payment / Total Payment
		totalPaymentLayout = (LinearLayout) findViewById(R.id.llTotalPayment);
		totalPaymentLabel= (TextView) findViewById(R.id.tvTotalPayment1);
		totalPaymentResult= (TextView) findViewById(R.id.tvTotalPayment2);
		
		// -- Email
		resultButtonsLayout = (LinearLayout) findViewById(R.id.llResultButtons);
		emailButton = (Button)findViewById(R.id.ivEmail);
		emailButton.setOnClickListener(this);
		
		// -- Exit
		exitButton = (Button)findViewById(R.id.ivExit);
		exitButton.setOnClickListener(this);		
	}
	
	// -----------------------------------------------------
	
    private void updateViews()
    {
    	// The layout update is posted to the UI thread, so updateViews can be called from any thread.
    	runOnUiThread(new DiscountLayoutUpdater(this));
    }
    
	// -----------------------------------------------------
	
    private void addInputWatchers()
    {
		// -- watcher for type format
		try
		{
			// Each field's watcher is wrapped in a NumberFormatWatcher. This runs only on a fresh
			// launch, so listeners are not stacked again after a restart. A failure here is
			// ignored and leaves the remaining fields without a watcher.
			priceInput.addTextChangedListener(new NumberFormatWatcher(new DiscountPriceWatcher(this)));
			percentageOffInput.addTextChangedListener(new NumberFormatWatcher(new DiscountRateWatcher(this)));	
			salesTaxInput.addTextChangedListener(new NumberFormatWatcher(new DiscountSecondRateWatcher(this)));
			
		}
		catch (Exception ex) {}	 		
    }
    
	// -----------------------------------------------------
	
    private void hideKeyboard()
    {
		try
		{
			// Hides the soft keyboard for every input, whichever one has focus. Errors are
			// ignored.
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(priceInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(percentageOffInput.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(salesTaxInput.getApplicationWindowToken(), 0);
		} catch (Exception ex) {}
    }
    
	// -----------------------------------------------------
    
    @Override
    public void onClick(View v) {

		// -- ignore clicks while busy
    	if (!busy)
    	{
    		// -- hide keyboard
    		hideKeyboard();
    		
    		// -- get button id
			switch (v.getId()) {
				
				case R.id.ivReset:
					resetInputs();
				break;

				// -- calculate button pressed
				case R.id.ivCalculate:
					calculate();
				break;
				
				// -- back button pressed
				case R.id.iv_back_button:
					goBack();
					break;
					
				// -- exit button pressed
				case R.id.ivExit:
					// Set before finishing so no further click is handled while the activity
					// closes.
					busy = true;
		    		// -- set globals
		    		AppState.exitRequested = true;
					
					// -- exit
					finish();
					break;
					
				// -- email button pressed
				case R.id.ivEmail:
					// Set before the share sender starts, so every button, calculate included, is
					// ignored from here on. This class clears busy only in computeDiscount.
					busy = true;
					sendEmail();
					break;			
				}    
    		}
    }

	// -----------------------------------------------------
    
    private void calculate()
    {
    	// Fields are checked in the order price, % off, sales tax. The first one that fails shows
    	// its error and stops the rest. The price must also be non-zero. Any exception is
    	// swallowed and leaves busy unchanged.
    	try
    	{
	    	// --- check price
    		if (isValidNumber(priceInput.getText().toString()) && parseNumber(priceInput.getText().toString()) != 0.0)
    		{    	 
    			// -- check % off
    			if (isValidNumber(percentageOffInput.getText().toString()))
    			{
    				// -- validate sales tax
    				if (isValidNumber(salesTaxInput.getText().toString()))
    				{	    	
			        	// --- check mandatory price value
			        	if (priceInput != null && priceInput.getText().toString() != null && priceInput.getText().toString().length() != 0)
			        	{	        		
		        			// Set before computing. computeDiscount clears it both on success and
		        			// on failure.
		        			busy = true;

							// -- calculate
							computeDiscount();
							
		        			//  increament counter for add service
		    	    		AppState.calculationCount++;
		    	    		
		    	    		// Every tenth calculation shows an interstitial. The counter resets
		    	    		// only when a manager instance exists, so without one each later
		    	    		// calculation tries again. It also counts runs where computeDiscount
		    	    		// failed, since that method catches its own errors.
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
							// -- show error for mandatory field
							showAlert(R.string.missing_price_tag_heading, R.string.missing_price_tag_subHeading);        		
				    	}
    				}
    				else
    				{	    		
						// -- show error for sales tax
						showInputError(salesTaxInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
	    			}
    			}
    			else
    			{
    	    		
					// -- show error for % off overflow
					showInputError(percentageOffInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
    			}
    		}
    		else
    		{
				// Reached for an invalid price or a price of zero.
				showInputError(priceInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
    		}
    	}
    	catch (Exception ex) {}
    }
    
	// -----------------------------------------------------
    
    private void computeDiscount()
    {
    	// Blank % off and blank sales tax are read as 0, so only the price has to be filled in.
    	try
    	{
    		// -- read input fields if not error
        	salesTaxText = salesTaxInput.getText().toString();
        	
        	// -- check if sales tax input is blank
        	if (salesTaxText == null || salesTaxText.equals(""))
        		salesTaxText = "0";

			// -- read % off input
        	percentageText = percentageOffInput.getText().toString();

        	// -- check if % off input is blank
        	if (percentageText == null || percentageText.equals(""))
        		percentageText = "0";

        	// -- save mandatory field first
			price = parseNumber(priceInput.getText().toString());
        	salesTax = parseNumber(salesTaxText);
    		percentageOff = parseNumber(percentageText);

    		// -- to calculate discount
    		finalPrice = price * (1-(percentageOff/100))*((salesTax/100) + 1);
    		// Savings include the tax avoided on the discounted part. Example: price 200, 25% off
    		// and 8% tax give a total of 200 × 0.75 × 1.08 = 162 and savings of 200 × 0.25 × 1.08
    		// = 54. Together they equal the full taxed price, 216.
    		savings = price * (percentageOff/100) * ((salesTax/100) + 1);
    		// Tax is charged on the discounted price only: 8% of 150 = 12.
    		taxAmount = salesTax * (price * (1-(percentageOff/100)))/100;
			
    		// -- show results	
    		totalPaymentResult.setText(formatNumber(finalPrice));
    		savingsResult.setText(formatNumber(savings));
    		taxResult.setText(formatNumber(taxAmount));
    	    
    		// Results stay hidden from onCreate until the first successful computation.
    		resultsLayout.setVisibility(View.VISIBLE);
    		
    		// busy is cleared here and in the catch, so a failed computation does not lock the
    		// buttons.
    		busy = false;
    	}
    	catch (Exception ex) 
    	{
    		busy = false;
    	}
    }
    
	// -----------------------------------------------------
    
    private void sendEmail()
    {
    	// -- share in background thread
    	DiscountShareSender sender = new DiscountShareSender(this);
    	sender.start();    	
    }
    
	// -----------------------------------------------------
    
    private void resetInputs()
    {
    	try
    	{
	    	// Only the inputs are cleared. The results panel keeps its last values and its
	    	// visibility.
	    	priceInput.setText("");
    		percentageOffInput.setText("");	        		        	
    		salesTaxInput.setText("");	    		
    	}
    	catch (Exception ex) {}
    }
    
	// ---------------------------------------------------------------------------

    @Override
	public void onActivityReady() 
	{	
		// The ad, the banner manager and the input watchers are set up once. onRestart clears
		// freshLaunch, so returning to the activity does not create them again.
		if (freshLaunch == true)
		{
			// -- sizes the views
			updateViews();

			// -- create ad manager for this activity
			adManager = new AdBanner(this, adViewContainer);	
		
			// -- add watcher to input fields
			addInputWatchers();
		}
	}

    // ---------------------------------------------------------------------------

    @Override
    public void releaseResources()
    {
    	// -- free ad
    	adManager.destroy();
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
			// The hardware back key behaves like the on-screen back button.
			goBack();
		}
	}

    // -----------------------------------------------------    
    
    @Override
	protected void onRestart() 
	{
		super.onRestart();
	
		freshLaunch = false;
	}
	
}
