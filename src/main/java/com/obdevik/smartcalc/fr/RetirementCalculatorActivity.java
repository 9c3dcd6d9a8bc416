/*
 * Collects a saved balance, a monthly salary, contribution and employer-match percentages, an
 * annual return rate and years left, and projects the balance at retirement. onCreate only looks
 * up views and makes this activity the click listener for its buttons. onActivityReady then runs
 * the UI setup, creates the ad banner and adds the per-field text watchers, once, guarded by
 * firstRun. A Calculate tap goes through onClick to validateAndCalculate, whose else-if chain
 * either shows one message or calls computeResult, which fills the result panel. The busy flag is
 * set before work starts and cleared when computeResult ends, and onClick ignores taps while it is
 * set.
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

public class RetirementCalculatorActivity extends BaseActivity {

	/**
	 * Created on the first onActivityReady call; destroyed and dropped in releaseResources.
	 */
	private AdBanner adManager = null;

	// Layouts and Views
	RelativeLayout headerLayout = null;
	private LinearLayout adContainer = null;
	ImageView backButton = null;
	TextView logoText = null;

	LinearLayout mainLayout = null,
			salaryLayout = null,
			contributionLayout = null,
			empMatchLayout = null,
			returnRateLayout = null,
			yearsLeftLayout = null,
			buttonsLayout = null,
			resultsLayout = null,
			resultButtonsLayout = null;

	TextView savedBalanceLabel = null,
			 monthlySalaryLabel = null,
			 contributionLabel = null,
			 empMatchLabel = null,
			 returnRateLabel = null,
			 yearsLeftLabel = null,
			 resultText = null;

	EditText savedBalanceEdit = null,
			 monthlySalaryEdit = null,
			 contributionEdit = null,
			 empMatchEdit = null,
			 returnRateEdit = null,
			 yearsLeftEdit = null;

	Button resetButton = null,
		   emailButton = null,
		   exitButton = null,
		   calculateButton = null;

	/**
	 * While true, onClick ignores every tap. Calculate, exit and email set it, and only the end of
	 * computeResult clears it.
	 */
	boolean busy = false;

	// Others
	private boolean firstRun = true;
	private InputMethodManager inputMethodManager = null;

	/**
	 * Working values rewritten by each computeResult call. After conversion, returnRate holds a
	 * monthly fraction and yearsLeft a month count rather than the entered figures.
	 */
	private double futureValue = 0.0,
				   savedBalance = 0.0,
				   monthlySalary = 0.0,
				   contribution = 0.0,
				   empMatch = 0.0,
				   returnRate = 0.0,
				   yearsLeft = 0.0,
				   monthlyContribution = 0.0;

	/**
	 * The last text shown in the result panel, built in computeResult from the rounded future
	 * value.
	 */
	String resultString = null;
	String unusedText = null;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {

		// Set up Layout
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.retirement_calculator_layout);

		headerLayout = (RelativeLayout)findViewById(R.id.rlnewheading);
		logoText = (TextView)findViewById(R.id.tvLogo);
		
		backButton = (ImageView)findViewById(R.id.iv_back_button);
		backButton.setOnClickListener(this);

		adContainer = (LinearLayout) findViewById(R.id.llAdView);


		mainLayout = (LinearLayout)findViewById(R.id.llretirement);
		savedBalanceLabel = (TextView)findViewById(R.id.tvSavedBalance);
		savedBalanceEdit = (EditText)findViewById(R.id.edSavedBalance);

		salaryLayout = (LinearLayout)findViewById(R.id.llMonthlySalary);
		monthlySalaryLabel = (TextView)findViewById(R.id.tvMonthlySalary);
		monthlySalaryEdit = (EditText)findViewById(R.id.edMonthlySalary);

		contributionLayout = (LinearLayout)findViewById(R.id.llContribution);
		contributionLabel = (TextView)findViewById(R.id.tvContribution);
		contributionEdit = (EditText)findViewById(R.id.edContribution);

		empMatchLayout = (LinearLayout)findViewById(R.id.llEmpMatch);
		empMatchLabel = (TextView)findViewById(R.id.tvEmpMatch);
		empMatchEdit = (EditText)findViewById(R.id.edEmpMatch);

		returnRateLayout = (LinearLayout)findViewById(R.id.llReturnRate);
		returnRateLabel = (TextView)findViewById(R.id.tvReturnRate);
		returnRateEdit = (EditText)findViewById(R.id.edReturnRate);

		yearsLeftLayout = (LinearLayout)findViewById(R.id.llYearsLeft);
		yearsLeftLabel = (TextView)findViewById(R.id.tvYearsLeft);
		yearsLeftEdit = (EditText)findViewById(R.id.edYearsLeft);

		buttonsLayout =  (LinearLayout)findViewById(R.id.llButtons);
		resetButton = (Button)findViewById(R.id.ivReset);
		resetButton.setOnClickListener(this);

		calculateButton = (Button)findViewById(R.id.ivCalculate);
		calculateButton.setOnClickListener(this);

		resultsLayout = (LinearLayout)findViewById(R.id.llResults);
		// The result panel stays hidden until a calculation completes.
		resultsLayout.setVisibility(View.GONE);
		resultText = (TextView)findViewById(R.id.tvResult);
		resultButtonsLayout = (LinearLayout)findViewById(R.id.llResultButtons);
		emailButton = (Button)findViewById(R.id.ivEmail);
		emailButton.setOnClickListener(this);
		exitButton = (Button)findViewById(R.id.ivExit);
		exitButton.setOnClickListener(this);

		
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Later starts are not first runs, so onActivityReady skips the UI setup, the ad banner and the
		// text watchers. Running them again would add a second watcher to every field.
		firstRun = false;
	}

	@Override
	public void onActivityReady() {

		// On startup
		if (firstRun) {

			// Initialize UI
			initOnUiThread();

			// Setup Ads
			adManager = new AdBanner(this, adContainer);

			// Add input validation
			addTextWatchers();
		}
	}

	// Initialize UI
	private void initOnUiThread() {

		// The setup itself lives in RetirementLayoutThread, which is handed this activity and run
		// on the UI thread.
		runOnUiThread(new RetirementLayoutThread(this));

	}

	// Input Validation
	private void addTextWatchers() {

		// Each field gets its own check wrapped in a NumberFormatWatcher. An exception stops the
		// remaining additions and is ignored, so the later fields get no watcher.
		try {

			// Saved balance
			savedBalanceEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementSavedBalanceCheck(RetirementCalculatorActivity.this)));

			// Monthly Salary
			monthlySalaryEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementSalaryCheck(RetirementCalculatorActivity.this)));

			// Contribution
			contributionEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementContributionCheck(RetirementCalculatorActivity.this)));

			// Employer matched
			empMatchEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementEmployerMatchCheck(RetirementCalculatorActivity.this)));

			// Return rate
			returnRateEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementReturnRateCheck(RetirementCalculatorActivity.this)));

			// Years left
			yearsLeftEdit.addTextChangedListener(new NumberFormatWatcher(new RetirementYearsCheck(RetirementCalculatorActivity.this)));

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
		// adManager is only created in onActivityReady's first run, so this relies on that having
		// happened.
		adManager.destroy();
		adManager = null;
	}

	// Button Clicks
	@Override
	public void onClick(View _view) {
		// Taps that arrive while a calculation, an exit or a share is under way are dropped.
		if (!busy) {

			// The keyboard is hidden before any button's action runs, including back.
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
				// WealthCalculatorListActivity finishes itself on restart when this flag is set,
				// so exiting here also closes that list.
				AppState.exitRequested = true;			
				finish();
				break;
			}

			case R.id.ivEmail: {
				// This method does not clear busy after starting the share thread.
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

			inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard for each input in turn, passing no flags; any failure is
			// ignored.
			inputMethodManager.hideSoftInputFromWindow(savedBalanceEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(monthlySalaryEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(contributionEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(empMatchEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(returnRateEdit.getApplicationWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(yearsLeftEdit.getApplicationWindowToken(), 0);

		}

		catch (Exception e) {

		}

	}

	// Validate then calculate
	private void validateAndCalculate() {

		// Checks run in a fixed order and only the first failure is reported: an invalid balance,
		// an invalid or zero salary, an invalid or zero contribution, an invalid match or rate,
		// then a blank salary, contribution or years left. Balance, match and rate get no blank
		// check, and years left gets no validity check.
		try {

			// Saved balance
			if (!isValidNumber(savedBalanceEdit.getText().toString()))
				showInputError(savedBalanceEdit, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);

			// Monthly salary
			else if (!(isValidNumber(monthlySalaryEdit.getText().toString())) || parseNumber(monthlySalaryEdit.getText().toString()) == 0)
				showInputError(monthlySalaryEdit, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);

			// Contribution
			else if (!(isValidNumber(contributionEdit.getText().toString())) || parseNumber(contributionEdit.getText().toString()) == 0)
				showInputError(contributionEdit, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);

			// Employer matched
			else if (!isValidNumber(empMatchEdit.getText().toString()))
				showInputError(empMatchEdit, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);

			// Return rate
			else if (!isValidNumber(returnRateEdit.getText().toString()))
				showInputError(returnRateEdit, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);

			// Check to make sure monthly salary is not left blank
			else if (monthlySalaryEdit == null || monthlySalaryEdit.getText().toString() == null || monthlySalaryEdit.getText().toString().length() == 0)
				showAlert(R.string.missing_monthly_salary_heading, R.string.missing_monthly_salary_subHeading);

			// Check to make sure contribution is not left blank
			else if (contributionEdit == null || contributionEdit.getText().toString() == null || contributionEdit.getText().toString().length() == 0)
				showAlert(R.string.missing_contribution_heading, R.string.missing_contribution_subHeading);

			// Check to make sure time left is not left blank
			else if (yearsLeftEdit == null || yearsLeftEdit.getText().toString() == null || yearsLeftEdit.getText().toString().length() == 0)
				showAlert(R.string.missing_time_heading, R.string.missing_time_subHeading);

			// No employer match given: calculate right away
			else if (empMatchEdit == null || empMatchEdit.getText().toString() == null || empMatchEdit.getText().toString().length() == 0) {
				
				// A blank match skips the comparison below, and computeResult then treats the
				// match as 0.
				busy = true;
				computeResult();
				
			}

			else if (parseNumber(empMatchEdit.getText().toString()) > parseNumber(contributionEdit.getText().toString())) {

				// Reset the fields
				empMatchEdit.setText("");
				// Reached when the match exceeds the contribution, for example a match of 8
				// against a contribution of 6. The match field is cleared and any earlier result
				// is hidden before the warning.
				resultsLayout.setVisibility(View.GONE);

				// Warn user
				showAlert(R.string.emp_match_heading, R.string.emp_match_subHeading);
			}

			else {

				// Calculate
				busy = true;
				// busy is set here; computeResult clears it whether it succeeds or fails.
				computeResult();				

			}

		}

		catch (Exception e) {

		}

	}

	// Calculate
	private void computeResult() {

		try {

			// Saved balance amount
			savedBalance = 0;
			// A blank balance counts as 0 instead of going through parseNumber.
			if (savedBalanceEdit == null || savedBalanceEdit.getText().toString() == null || savedBalanceEdit.getText().toString().length() == 0) {
				savedBalance = 0;
			}

			else {

				savedBalance = parseNumber(savedBalanceEdit.getText().toString());
			}

			// Monthly Salary, contribution, employer match, returns rate, and duration
			monthlySalary = parseNumber(monthlySalaryEdit.getText().toString());
			contribution = parseNumber(contributionEdit.getText().toString());
			// A blank match or return rate also defaults to 0. Salary, contribution and years were
			// already required to be non-blank by validateAndCalculate.
			if (empMatchEdit == null || empMatchEdit.getText().toString() == null || empMatchEdit.getText().toString().length() == 0) {
				empMatch = 0;
			}

			else {

				empMatch = parseNumber(empMatchEdit.getText().toString());
			}

			if (returnRateEdit == null || returnRateEdit.getText().toString() == null || returnRateEdit.getText().toString().length() == 0) {
				returnRate = 0;
			}

			else {

				returnRate = parseNumber(returnRateEdit.getText().toString());
			}

			yearsLeft = parseNumber(yearsLeftEdit.getText().toString());


			// Annualized -> monthly
			returnRate = (returnRate/12)/100;
			// The annual percentage and the years become monthly terms: a 6 percent rate gives
			// 6/12/100 = 0.005 per month, and 30 years give 360 months.
			yearsLeft = yearsLeft*12;
			// Contribution and match are both percentages of salary: a salary of 5000 with 6 and 3
			// percent gives 5000 * 9 / 100 = 450 per month.
			monthlyContribution = (monthlySalary*(contribution + empMatch))/100;

			double contributionsFactor = 0, futureValueOfCurrentSavedBalance = 0;


			// The balance grows by compound monthly interest: 10000 at 0.005 for 360 months gives
			// about 10000 * 6.0226 = 60226.
			if (savedBalance != 0)
				futureValueOfCurrentSavedBalance = (savedBalance*(Math.pow((1 + returnRate), yearsLeft)));
			else
				futureValueOfCurrentSavedBalance = 0;

			// The monthly deposits are valued as an annuity, contributionsFactor * deposit / rate.
			// With the figures above that is 5.0226 * 450 / 0.005, about 452032, for a total of
			// about 512258.
			contributionsFactor = Math.pow((1+returnRate), yearsLeft) - 1;

			// A zero rate would divide by zero in the annuity formula, so the balance and the
			// deposits are simply summed: 10000 + 450 * 360 = 172000.
			if (returnRate == 0)
				futureValue = savedBalance+(monthlyContribution*yearsLeft);
			else
				futureValue = (futureValueOfCurrentSavedBalance)+(contributionsFactor*monthlyContribution)/returnRate;

			// Format results
			resultString = getString(R.string.retirement_result, formatNumber(Math.round(futureValue)));

			// Display results
			resultsLayout.setVisibility(View.VISIBLE);
			// The shown figure was rounded to whole units by Math.round before formatNumber.
			resultText.setText(resultString);
			busy = false;

			// Ads
			AppState.calculationCount++;
			// calculationCount is shared through AppState with the other calculators. On the tenth
			// counted calculation, an existing interstitial is shown and the count restarts.
			if (AppState.calculationCount >= 10 && resourceManager.getInterstitialAds() != null)
			{
				AppState.calculationCount = 0;
				resourceManager.getInterstitialAds().show();
			}						

		}

		catch (Exception e) {

			// A failure leaves the result panel as it was and clears busy so the buttons respond
			// again.
			busy = false;
		}

	}

	// Share result
	private void sendEmail() {

		// Sharing runs on its own thread, which is given this activity.
		RetirementShareThread sendEmailThread = new RetirementShareThread(this);
		sendEmailThread.start();

	}

	// Reset all fields
	private void resetFields() {

		try {

			savedBalanceEdit.setText("");
			monthlySalaryEdit.setText("");
			contributionEdit.setText("");
			empMatchEdit.setText("");
			returnRateEdit.setText("");
			yearsLeftEdit.setText("");
			
		}

		catch (Exception e) {

		}

	}

}
