/*
 * Solves a credit card payoff in one of two directions. From a balance, an annual rate and a
 * monthly payment, it finds the months needed; from a balance, a rate and a month count, it finds
 * the monthly payment. onCreate binds the views and sends taps to onClick, and the first
 * onActivityReady posts layout setup, loads the ad banner and attaches number-formatting watchers
 * to all four fields. A Calculate tap runs validateAndCalculate, which checks the fields and then
 * calls showResult, where monthsToPayOff or monthlyPayment does the arithmetic. The calculating
 * flag makes onClick ignore taps while a result, an email or an exit is being handled.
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

public class CreditCardRepaymentActivity extends BaseActivity
{
    // Adview banner stuff
    private AdBanner		adLoader				= null;
    /**
     * Cleared in onRestart, so the banner and watchers are created only on the first
     * onActivityReady.
     */
    private boolean			firstRun				= true;

    // Main Layouts
    RelativeLayout			headingLayout			= null;
    ImageView				backButton				= null;
    TextView				logoText				= null;

    // Which of the two alternatives, payment or months, was entered
    boolean					paymentChosen			= false;
    boolean					monthsChosen		= false;
    private LinearLayout	adContainer				= null;

    // Calculator Layout
    LinearLayout			calculatorLayout		= null;
    LinearLayout			interestRateLayout		= null;
    LinearLayout			monthlyPaymentLayout	= null;
    LinearLayout			orBlockLayout			= null;
    LinearLayout			monthLayout				= null;
    LinearLayout			monthTextLayout			= null;
    LinearLayout			buttonsLayout			= null;
    LinearLayout			resultsLayout			= null;
    LinearLayout			resultButtonsLayout		= null;

    // Labels
    TextView				balanceLabel			= null;
    TextView				interestRateLabel		= null;
    TextView				monthlyPaymentLabel		= null;
    TextView				orBlockLabel			= null;
    TextView				monthLabel				= null;
    TextView				resultText				= null;

    // Input fields
    EditText				balanceInput			= null;
    EditText				monthlyPaymentInput		= null;
    EditText				interestRateInput		= null;
    EditText				monthInput				= null;

    // Buttons
    Button					resetButton				= null;
    Button					emailButton				= null;
    Button					exitButton				= null;
    Button					calculateButton			= null;

    // Status
    boolean					calculating				= false;

    // Input Method
    private InputMethodManager	inputMethodManager		= null;

    // Result
    String					resultMessage			= null;

    // Input variables
    private double			balance					= 0;
    /**
     * Annual percentage as typed, for example 18 for 18%. Both formulas turn it into a monthly
     * fraction.
     */
    private double			interestRate			= 0;
    /**
     * Can be NaN or infinite when the payment never clears the balance. showResult checks for both
     * before showing it.
     */
    private double			monthsResult			= 0;
    private double			paymentResult			= 0;

    // Result
    String					statusText				= null;

    @Override
	protected void onCreate(Bundle saveInstance)
    {
        super.onCreate(saveInstance);

        // Load the UI
        setContentView(R.layout.credit_card_payoff_layout);

        // Load the fields
        headingLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
        logoText = (TextView) findViewById(R.id.tvLogo);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.llAdView);

        // Calculator layout
        calculatorLayout = (LinearLayout) findViewById(R.id.llInterestCalculator);

        // Balance amount
        balanceLabel = (TextView) findViewById(R.id.tvBalanceAmount);
        balanceInput = (EditText) findViewById(R.id.edBalanceAmount);

        // Interest rate
        interestRateLayout = (LinearLayout) findViewById(R.id.llInterestRate);
        interestRateLabel = (TextView) findViewById(R.id.tvInterestRate);
        interestRateInput = (EditText) findViewById(R.id.edInterestRate);

        // Monthly payment
        monthlyPaymentLayout = (LinearLayout) findViewById(R.id.llMonthlyPayment);
        monthlyPaymentLabel = (TextView) findViewById(R.id.tvMonthlyPayment);
        monthlyPaymentInput = (EditText) findViewById(R.id.edMonthlyPayment);

        // Or block
        orBlockLayout = (LinearLayout) findViewById(R.id.llOrBlock);
        orBlockLabel = (TextView) findViewById(R.id.tvOrBlock);

        // Months
        monthLayout = (LinearLayout) findViewById(R.id.llMonth);
        monthTextLayout = (LinearLayout) findViewById(R.id.lltvMonth);
        monthLabel = (TextView) findViewById(R.id.tvMonth);
        monthInput = (EditText) findViewById(R.id.edMonth);

        // Buttons layout
        buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
        resetButton = (Button) findViewById(R.id.ivReset);
        resetButton.setOnClickListener(this);
        calculateButton = (Button) findViewById(R.id.ivCalculate);
        calculateButton.setOnClickListener(this);

        // Interest Result layout
        resultsLayout = (LinearLayout) findViewById(R.id.llResults);
        // Hidden until showResult has a message to display.
        resultsLayout.setVisibility(View.GONE);
        resultText = (TextView) findViewById(R.id.tvResult);

        // Result buttons
        resultButtonsLayout = (LinearLayout) findViewById(R.id.llResultButtons);
        emailButton = (Button) findViewById(R.id.ivEmail);
        emailButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.ivExit);
        exitButton.setOnClickListener(this);
    }

    @Override
	protected void onRestart()
    {
        super.onRestart();
        firstRun = false;
    }

    /**
     * Run the screen setup task on the UI thread
     */
    private void postUiSetup()
    {
        runOnUiThread(new CreditCardLayoutThread(this));

    }

    @Override
	public void onActivityReady()
    {
        // Runs only before the first onRestart, so watchers are never attached twice.
        if (firstRun)
        {
            postUiSetup();
            adLoader = new AdBanner(this, adContainer);
            addInputWatchers();
        }
    }

    /**
     * Creating input text watchers
     */
    private void addInputWatchers()
    {

        // An exception while attaching any watcher is swallowed and also skips every watcher after
        // it in this order.
        try
        {
            // Balance Input Watchers
            balanceInput.addTextChangedListener(new NumberFormatWatcher(new CreditCardBalanceValidator(this)));

            // Interest rate Input Watchers
            interestRateInput.addTextChangedListener(new NumberFormatWatcher(new CreditCardInterestValidator(this)));

            // Payment Input Watchers
            monthlyPaymentInput.addTextChangedListener(new NumberFormatWatcher(new CreditCardAmountValidator(this)));

            // Month Input Watchers
            monthInput.addTextChangedListener(new NumberFormatWatcher(new CreditCardMonthsValidator(this)));
        }
        catch (Exception e)
        {
            // No action
        }

    }
    

    /**
     * Hide the soft keyboard for all input fields
     */
    private void hideKeyboard()
    {
        try
        {
            // All four fields are asked to hide the keyboard, since any of them may hold focus.
            inputMethodManager = (InputMethodManager) this.getSystemService(CreditCardRepaymentActivity.this.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(balanceInput.getApplicationWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(interestRateInput.getApplicationWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(monthlyPaymentInput.getApplicationWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(monthInput.getApplicationWindowToken(), 0);

        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Validate inputs and calculate the repayment result
     */
    private void validateAndCalculate()
    {
        try
        {
            // Balance and rate must parse and must not be zero. The payment is only checked with
            // isValidNumber, so a zero payment can reach showResult. The month field is not
            // checked here at all and is parsed later in showResult.
            if (!isValidNumber(balanceInput.getText().toString()) || parseNumber(balanceInput.getText().toString()) == 0)
            {
                showInputError(balanceInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
            }
            else if (!isValidNumber(interestRateInput.getText().toString()) || parseNumber(interestRateInput.getText().toString()) == 0)
            {
                showInputError(interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
            }
            else if (!isValidNumber(monthlyPaymentInput.getText().toString()))
            {
                showInputError(monthlyPaymentInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
            }
            else
            {
                if (balanceInput == null || balanceInput.getText().toString() == null || balanceInput.getText().toString().length() == 0)
                {
                    showAlert(R.string.missing_credit_balance__heading, R.string.missing_credit_balance_subHeading);
                }
                else
                {
                    if (interestRateInput == null || interestRateInput.getText().toString() == null || interestRateInput.getText().toString().length() == 0)
                    {
                        showAlert(R.string.missing_interest__heading, R.string.missing_interest_subHeading);
                    }
                    else if (((monthlyPaymentInput == null || monthlyPaymentInput.getText().toString() == null || monthlyPaymentInput.getText().toString()
                            .length() == 0) && (monthInput == null || monthInput.getText().toString() == null || monthInput.getText().toString().length() == 0)))
                    {
                        // Shown only when both payment and months are empty; either one alone is
                        // enough to calculate.
                        showAlert(R.string.data_missing_credit_repay_heading, R.string.data_missing_credit_repay_subHeading);
                    }
                    else
                    {
                        // Show result
                        calculating = true;
                        // showResult resets calculating on both its success and exception paths.
                        showResult();

                        // Ad Logic
                        AppState.calculationCount++;
                        // Shows an interstitial once the shared count reaches ten, with the same
                        // reset rule as the BMI screen: the count resets only when the ad object
                        // exists.
                        if (AppState.calculationCount >= 10)
                        {
                            if (resourceManager.getInterstitialAds() != null)
                            {
                                AppState.calculationCount = 0;
                                resourceManager.getInterstitialAds().show();
                            }
                        }
                    }

                }

            }

        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Call calculation Interest calculation engine and show results
     */
    private void showResult()
    {
        try
        {
            balance = parseNumber(balanceInput.getText().toString());
            interestRate = parseNumber(interestRateInput.getText().toString());

            // When both payment and months are filled in, the payment is used and the month count
            // is ignored.
            if (monthlyPaymentInput.getText().toString() != null && !"".equals(monthlyPaymentInput.getText().toString()))
            {
                // Example: balance 1000, rate 18 and payment 100 give 10.92 months, and the
                // message "It will take 10.92 months to re-pay your credit card."
                monthsResult = monthsToPayOff(balance, interestRate, parseNumber(monthlyPaymentInput.getText().toString()));
                resultMessage = "It will take " + monthsResult + " months to re-pay your credit card.";
                // The count is NaN or infinite when the payment does not exceed the first month's
                // interest. With 1000 at 18%, a payment of 10 gives the log of −0.5, and a payment
                // of 0 gives the log of −∞; both are NaN. A payment exactly equal to the interest
                // gives log(0), which makes the count infinite. In all these cases the
                // not_enough_payment text is used instead.
                if (Double.isInfinite(monthsResult) || Double.isNaN(monthsResult))
                {
                    resultMessage = CreditCardRepaymentActivity.this.getString(R.string.not_enough_payment);
                }
            }
            else if (monthInput.getText().toString() != null && !"".equals(monthInput.getText().toString()))
            {
                // The months field is read with parseNumber, so a grouped count such as "1,000"
                // reads as 1000. Text that does not parse throws, is caught below, and no result is shown.
                paymentResult = monthlyPayment(balance, interestRate, (int) parseNumber(monthInput.getText().toString()));
                // The parsed month count is cast to int before the formula, dropping any fraction.
                // The payment is shown through formatNumber inside the credit_result string.
                resultMessage = CreditCardRepaymentActivity.this.getString(R.string.credit_result, formatNumber(paymentResult));
            }

            // The message is shown only once a branch above has built one.
            if (resultMessage != null)
            {
                // Show result
                resultText.setText(resultMessage);
                resultsLayout.setVisibility(View.VISIBLE);
            }

            // Unblock the screen
            calculating = false;
        }
        catch (Exception e)
        {
            // Unblock the screen
            calculating = false;
        }
    }

    /**
     * Call a new thread to perform email operation
     */
    private void sendEmail()
    {
        try
        {
            // The email work runs on its own thread, which is given this activity.
            new CreditCardShareThread(this).start();
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Clear all inputs of the screen
     */
    private void clearInputs()
    {
        try
        {
            // All four fields are emptied, and each field's text watcher is notified of its
            // change.
            balanceInput.setText("");
            monthlyPaymentInput.setText("");
            interestRateInput.setText("");
            monthInput.setText("");
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    @Override
	public void releaseResources()
    {
        adLoader.destroy();
        adLoader = null;
    }

    @Override
	public void onClick(View v)
    {
        // Taps are ignored while calculating is set. Ids without a case match nothing and do
        // nothing.
        if (!calculating)
        {
            hideKeyboard();
            switch (v.getId())
            {
                case R.id.ivReset:
                {
                    clearInputs();
                    break;
                }
                case R.id.ivCalculate:
                {
                    validateAndCalculate();
                    break;
                }
                case R.id.ivEmail:
                {
                    calculating = true;
                    sendEmail();
                    break;
                }
                case R.id.ivExit:
                {
                    // Blocks further taps, marks the app-wide exit and closes this screen.
                    calculating = true;
                    AppState.exitRequested = true;
                    finish();
                    break;
                }
                case R.id.iv_back_button:
                {
                    goBack();
                    break;
                }
            }
        }
    }

    /**
     * Number of months needed to pay off the balance with the given monthly payment, rounded up to two decimals
     */
    public double monthsToPayOff(double balance, double interest, double payment)
    {
        // Converts the annual percentage to a monthly fraction: 18 becomes 0.18 / 12 = 0.015.
        double r = interest / 100 / 12;

        // At a zero rate, the count is balance divided by payment, rounded up to hundredths. For
        // example, 1000 / 300 = 3.333… gives 3.34.
        if (r == 0)
        {
            return Math.ceil(((balance / payment) * 100.0)) / 100.0;
        }

        // Example: balance 1000, 18%, payment 100 gives r·balance/payment = 0.15, so n = −ln(0.85) / ln(1.015)
        // = 10.9156.
        double n = -(Math.log(1 - ((r * balance) / payment)) / Math.log(r + 1));
        // Always rounds up at two decimals: 10.9156 × 100 = 1091.56, the ceiling is 1092, and the
        // result is 10.92.
        return Math.ceil((n * 100.0)) / 100.0;
    }

    /**
     * Monthly payment needed to pay off the amount in the given number of months, rounded to two decimals
     */
    private double monthlyPayment(double amount, double interest, int months)
    {
        double r = interest / 100 / 12;
        // Annuity payment A·r·(1+r)^n / ((1+r)^n − 1). Example: 1000 at 12% over 12 months gives r
        // = 0.01 and (1.01)^12 ≈ 1.126825, so 11.26825 / 0.126825 ≈ 88.849.
        double payment = amount * r * Math.pow((1 + r), months) / (Math.pow((1 + r), months) - 1);
        // At a zero rate the formula above is 0/0, so an even split, amount / months, is used
        // instead. Either result is rounded to cents, so 88.849 becomes 88.85.
        payment = Math.round(((r == 0) ? amount / months : payment) * 100) / 100.00;
        return payment;
    }

    @Override
	public void onKeyPressed(int keyCode, KeyEvent event)
    {
        // The hardware Back key takes the same path as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
        }
    }
}
