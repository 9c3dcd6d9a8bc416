/*
 * Computes a body mass index from a weight and a height typed into two fields, in metric (kg, cm)
 * or imperial (lb, inches) units, and shows the rounded index on the same screen. onCreate binds
 * the views and sends every button tap to onClick. On the first start only, onActivityReady posts
 * layout setup to the UI thread, loads the ad banner and attaches number-formatting watchers to
 * both fields. A Calculate tap passes through calculateBmi for validation and then showBmiResult.
 * The calculating flag makes onClick ignore taps until that finishes, and switching units converts
 * any typed values in place and recomputes a visible result.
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

public class BmiCalculatorActivity extends BaseActivity
{

    // Adview banner stuff
    private AdBanner		adLoader			= null;
    /**
     * Cleared in onRestart, so the banner and text watchers are made only on the first
     * onActivityReady. A second set of watchers would each be called on every edit.
     */
    private boolean			firstRun			= true;

    // Main Layouts
    RelativeLayout			headingLayout		= null;
    ImageView				backButton			= null;
    TextView				logoText			= null;
    /**
     * Host view given to AdBanner in onActivityReady.
     */
    private LinearLayout	adContainer			= null;

    // Unit selection
    boolean					metricSelected		= true;
    /**
     * onClick keeps these two flags mutually exclusive. Metric is selected at start, matching the
     * layout's kg and cm labels, so showBmiResult always has a unit to compute with.
     */
    boolean					imperialSelected	= false;

    // Calculator Layout
    LinearLayout			calculatorLayout	= null;
    LinearLayout			metricSystemLayout	= null;
    LinearLayout			weightLayout		= null;
    LinearLayout			heightLayout		= null;
    LinearLayout			buttonsLayout		= null;
    LinearLayout			indexButtonLayout	= null;
    LinearLayout			resultsLayout		= null;
    LinearLayout			resultButtonsLayout	= null;

    // Labels
    TextView				weightLabel			= null;
    TextView				weightUnitText		= null;
    TextView				heightLabel			= null;
    TextView				heightUnitText		= null;
    TextView				bmiLabel			= null;
    TextView				bmiResultText		= null;

    // Input fields
    EditText				weightInput			= null;
    EditText				heightInput			= null;

    // Buttons
    Button					metricButton		= null;
    Button					imperialButton		= null;
    Button					resetButton			= null;
    Button					emailButton			= null;
    Button					indexButton			= null;
    Button					exitButton			= null;
    Button					calculateButton		= null;

    // Status
    boolean					calculating			= false;

    // Input variables
    private double			weightValue			= 0;
    /**
     * Height as typed: centimetres when metric is selected, inches when imperial is selected. Only
     * the metric formula in showBmiResult divides it by 100.
     */
    private double			heightValue			= 0;
    /**
     * Holds the index after Math.round, so it is always a whole number, shown for example as
     * "23.0".
     */
    private double			bmiValue			= 0;

    // Result
    String					pendingText			= null;

    // Input Method
    private InputMethodManager	inputMethodManager	= null;

    @Override
	protected void onCreate(Bundle saveInstance)
    {
        super.onCreate(saveInstance);

        // Load the UI
        setContentView(R.layout.bmi_calculator_layout);

        // Load the fields
        headingLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
        logoText = (TextView) findViewById(R.id.tvLogo);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.llAdView);

        calculatorLayout = (LinearLayout) findViewById(R.id.llBmiCalculator);
        metricSystemLayout = (LinearLayout) findViewById(R.id.llMetricSystem);

        metricButton = (Button) findViewById(R.id.ivMetric);
        metricButton.setOnClickListener(this);
        imperialButton = (Button) findViewById(R.id.ivImperial);
        imperialButton.setOnClickListener(this);

        weightLayout = (LinearLayout) findViewById(R.id.llWeight);
        weightLabel = (TextView) findViewById(R.id.tvWeight);
        weightInput = (EditText) findViewById(R.id.edWeight);
        weightUnitText = (TextView) findViewById(R.id.tvWeightIndex);

        heightLayout = (LinearLayout) findViewById(R.id.llHeight);
        heightLabel = (TextView) findViewById(R.id.tvHeight);
        heightInput = (EditText) findViewById(R.id.edHeight);
        heightUnitText = (TextView) findViewById(R.id.tvHeightIndex);

        buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
        resetButton = (Button) findViewById(R.id.ivReset);
        resetButton.setOnClickListener(this);
        calculateButton = (Button) findViewById(R.id.ivCalculate);
        calculateButton.setOnClickListener(this);

        indexButtonLayout = (LinearLayout) findViewById(R.id.llIndexButton);
        indexButton = (Button) findViewById(R.id.ivIndexButton);
        indexButton.setOnClickListener(this);

        resultsLayout = (LinearLayout) findViewById(R.id.llResults);
        // Hidden until showBmiResult succeeds. convertToMetric and convertToImperial read this
        // visibility to decide whether to recompute after a unit switch.
        resultsLayout.setVisibility(View.GONE);
        bmiLabel = (TextView) findViewById(R.id.tvBmi);
        bmiResultText = (TextView) findViewById(R.id.tvBmiResult);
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
        // The Exit buttons of the calculator screens set this app-wide flag. Finishing here closes
        // this screen as well when the user comes back to it after choosing Exit on a later
        // screen.
        if (AppState.exitRequested)
        {
            finish();
        }
    }
    

    /**
     * Run the screen setup task on the UI thread
     */
    private void postUiSetup()
    {
        runOnUiThread(new BmiUiSetupTask(this));

    }

    /**
     * Does its work only before the first onRestart. After that, firstRun is false and the banner
     * and watchers created on the first start are kept.
     */
    @Override
	public void onActivityReady()
    {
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

        // A failure while attaching a watcher is swallowed. Because weight is attached first, an
        // exception there also leaves the height field without a watcher.
        try
        {
            // Weight Input Watcher
            weightInput.addTextChangedListener(new NumberFormatWatcher(new BmiWeightWatcherCallback(this)));

            // Height input watcher
            heightInput.addTextChangedListener(new NumberFormatWatcher(new BmiHeightWatcherCallback(this)));
        }
        catch (Exception e)
        {
            // No action
        }
    }

    /**
     * Expects the first onActivityReady to have created the banner, because adLoader starts null
     * and is set nowhere else.
     */
    @Override
	public void releaseResources()
    {
        adLoader.destroy();
        adLoader = null;
    }

    @Override
	public void onClick(View v)
    {
        try
        {
            // While a calculation, email or exit is under way, every tap is dropped, including the
            // back arrow. Otherwise the keyboard is hidden first, so it does not cover what the
            // action shows.
            if (!calculating)
            {
                hideKeyboard();
                switch (v.getId())
                {
                    case R.id.ivCalculate:
                    {
                        // Calculate BMI
                        calculateBmi();
                        break;
                    }
                    case R.id.ivMetric:
                    {
                        // Tapping the unit that is already active does nothing, so the typed
                        // values are never converted twice in a row.
                        if (!metricSelected)
                        {
                            // The flags are switched before converting because convertToMetric may
                            // call showBmiResult, which picks its formula from these flags.
                            metricSelected = true;
                            imperialSelected = false;
                            // Convert entered values
                            convertToMetric();

                            // Update unit buttons and labels
                            metricButton.setBackgroundResource(R.xml.button_gradient_normal);
                            imperialButton.setBackgroundResource(R.xml.button_gradient_hover);
                            weightUnitText.setText(" kg");
                            heightUnitText.setText(" cm");

                        }
                        break;
                    }
                    case R.id.ivImperial:
                    {
                        if (!imperialSelected)
                        {
                            metricSelected = false;
                            imperialSelected = true;
                            convertToImperial();
                            imperialButton.setBackgroundResource(R.xml.button_gradient_normal);
                            metricButton.setBackgroundResource(R.xml.button_gradient_hover);
                            weightUnitText.setText(" lb");
                            heightUnitText.setText(" inches");
                        }
                        break;
                    }
                    case R.id.ivReset:
                    {
                        clearInputs();
                        break;
                    }
                    case R.id.ivIndexButton:
                    {
                        // show BMI index chart
                        openActivity(BmiReadingTableActivity.class);
                        break;
                    }
                    case R.id.ivEmail:
                    {
                        // Set before the email thread starts, so onClick ignores further taps.
                        calculating = true;
                        sendEmail();
                        break;
                    }
                    case R.id.ivExit:
                    {
                        calculating = true;
                        // Marks the app-wide exit, so this screen, and any screen that checks the
                        // flag in onRestart, finishes when shown again.
                        AppState.exitRequested = true;
                        finish();
                        break;
                    }
                    case R.id.iv_back_button:
                    {
                        goBack();
                        break;
                    }
                    default:
                        break;
                }

            }
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Hide the soft keyboard for both input fields
     */
    private void hideKeyboard()
    {
        try
        {
            // The manager is fetched on each call. Both fields are asked to hide the keyboard,
            // since either may hold focus.
            inputMethodManager = (InputMethodManager) this.getSystemService(BmiCalculatorActivity.this.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(weightInput.getApplicationWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(heightInput.getApplicationWindowToken(), 0);

        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Calculate BMI result
     */
    private void calculateBmi()
    {
        try
        {
            // Zero is rejected along with unparseable text: a zero height would divide by zero and
            // a zero weight would give an index of 0. Weight is checked first, so only the first
            // bad field is reported.
            if (!isValidNumber(weightInput.getText().toString()) || parseNumber(weightInput.getText().toString()) == 0)
            {
                showInputError(weightInput, R.string.error_weight_overflow__heading, R.string.error_weight_overflow_subHeading);
            }
            else if (!isValidNumber(heightInput.getText().toString()) || parseNumber(heightInput.getText().toString()) == 0)
            {
                showInputError(heightInput, R.string.error_height_overflow__heading, R.string.error_height_overflow_subHeading);
            }
            else
            {
                // These empty-field branches show a missing-value alert and also hide any earlier
                // result, so a stale index is not left on screen.
                if (weightInput == null || weightInput.getText().toString() == null || weightInput.getText().toString().length() == 0)
                {
                    showAlert(R.string.missing_weight_heading, R.string.missing_weight_subHeading);
                    resultsLayout.setVisibility(View.GONE);
                }
                else
                {
                    if (heightInput == null || heightInput.getText().toString() == null || heightInput.getText().toString().length() == 0)
                    {
                        showAlert(R.string.missing_height_heading, R.string.missing_height_subHeading);
                        resultsLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Calculate result
                        calculating = true;
                        // showBmiResult clears calculating on both its success and exception
                        // paths, so the screen unblocks even if parsing throws.
                        showBmiResult();

                        // Ad Logic
                        AppState.calculationCount++;
                        // An interstitial is shown once ten or more successful calculations have
                        // been counted. The count resets only when the ad object exists, so if it
                        // is missing the next calculation tries again.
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
     * Call calculation BMI calculation engine and show results
     */
    private void showBmiResult()
    {
        try
        {
            // Values are read in the currently selected unit. Converting on each unit switch keeps
            // the text and the unit in step.
            weightValue = parseNumber(weightInput.getText().toString());
            heightValue = parseNumber(heightInput.getText().toString());
            if (metricSelected)
            {
                // Metric formula: kilograms over metres squared. Example: 70 kg and 175 cm give 70
                // / 1.75² = 70 / 3.0625 ≈ 22.86.
                bmiValue = (weightValue / Math.pow((heightValue / 100), 2));
            }
            else if (imperialSelected)
            {
                // Imperial formula: pounds over inches squared, times 703. Example: 154 lb and 69
                // in give 154 / 4761 × 703 ≈ 22.74.
                bmiValue = (weightValue / Math.pow(heightValue, 2)) * 703;
            }

            // Rounded to a whole number, so 22.86 becomes 23, stored as the double 23.0 and shown
            // by Double.toString as "23.0".
            bmiValue = Math.round(bmiValue);

            // Show results only once all the process is complete
            resultsLayout.setVisibility(View.VISIBLE);
            bmiResultText.setText(Double.toString(bmiValue));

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
            new BmiEmailThread(this).start();
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Convert to metric system conversion engine
     */
    private void convertToMetric()
    {
        // Initialized
        boolean status1 = false;
        boolean status2 = false;
        double metricWeight = 0;
        double metricHeight = 0;

        // Calculate Weight in metric system
        // Check for null in text fields
        if (weightInput != null && weightInput.getText().toString() != null && weightInput.getText().toString().length() != 0)
        {
            // Pounds to kilograms by dividing by 2.2, so 154 becomes 70.0. setText writes the raw
            // double text, and the field's text watcher is notified of the change.
            metricWeight = parseNumber(weightInput.getText().toString()) / 2.2;
            weightInput.setText(Double.toString(metricWeight));
            status1 = true;
        }

        // Check for null in text fields
        if (heightInput != null && heightInput.getText().toString() != null && heightInput.getText().toString().length() != 0)
        {
            // Inches to centimetres by multiplying by 2.54, so 69 becomes about 175.26.
            metricHeight = parseNumber(heightInput.getText().toString()) * 2.54;
            heightInput.setText(Double.toString(metricHeight));
            status2 = true;
        }

        // Recomputes only when both fields held values and a result is already visible. Otherwise
        // the converted text simply waits for Calculate.
        if (status1 && status2)
        {
            // Refresh UI
            if (resultsLayout.getVisibility() == View.VISIBLE)
            {
                showBmiResult();
            }

        }
    }

    /**
     * Convert to imperial system conversion engine
     */
    private void convertToImperial()
    {
        // Initialized
        boolean status1 = false;
        boolean status2 = false;
        double imperialWeight = 0;
        double imperialHeight = 0;

        // Calculate Weight in imperial system
        // Check for null in text fields
        if (weightInput != null && weightInput.getText().toString() != null && weightInput.getText().toString().length() != 0)
        {
            // Uses the inverse factors of convertToMetric: kilograms times 2.2 and centimetres
            // divided by 2.54, so 70 kg becomes about 154 lb.
            imperialWeight = parseNumber(weightInput.getText().toString()) * 2.2;
            weightInput.setText(Double.toString(imperialWeight));
            status1 = true;
        }

        // Check for null in text fields
        if (heightInput != null && heightInput.getText().toString() != null && heightInput.getText().toString().length() != 0)
        {
            imperialHeight = parseNumber(heightInput.getText().toString()) / 2.54;
            heightInput.setText(Double.toString(imperialHeight));
            status2 = true;
        }

        // Follows the same recompute rule as convertToMetric: both fields filled and the result
        // already visible.
        if (status1 && status2)
        {
            // Refresh UI
            if (resultsLayout.getVisibility() == View.VISIBLE)
            {
                showBmiResult();
            }

        }
    }

    /**
     * Clear all inputs of the screen
     */
    private void clearInputs()
    {
        try
        {
            weightInput.setText("");
            heightInput.setText("");
            // Hiding the results keeps an old index from showing beside empty fields, and stops
            // later unit switches from recomputing it.
            resultsLayout.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * The hardware Back key takes the same path as the on-screen back arrow.
     */
    @Override
	public void onKeyPressed(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
        }
    }
}
