/*
 * Resizes and restyles the loan screen when run, reaching every view through the activity and
 * scaling each number through its dp and sp helpers. Widths and heights are written into each
 * view's existing layout params, except for the back button, which gets new params. Statements
 * follow the rows in this order: amount, extra payment, interest rate, term, buttons, five result
 * rows, the extra-payment results and the result buttons. No step depends on an earlier one.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Sizes every view of the loan screen for the device density. Widths, heights and padding go
 * through dp, text sizes through sp, and each text view gets the font manager's typeface.
 */
class LoanLayoutUpdater extends Thread {
	
	/**
	 * Set once in the constructor; run reaches every view and the dp, sp and font helpers through
	 * it.
	 */
	final LoanCalculatorActivity activity;
	
	LoanLayoutUpdater(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}
	
	@Override
	public void run() {
		// To set the font sizes and margin to match the layout as per the density.
        activity.headingLayout.getLayoutParams().height = activity.dp(50);
        // COMPLEX_UNIT_PX makes setTextSize take the sp result as raw pixels, so the unit must
        // stay PX while sp is used.
        activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(20));
        // All text views below share regularTypeface, fetched from the font manager again at each
        // call.
        activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // New 36 by 36 params replace any the back button had, so both alignment rules are added
        // again; this params type requires the button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(activity.dp(36), activity.dp(36));
        // Left margin 10 before dp keeps the button off the parent's left edge that
        // ALIGN_PARENT_LEFT pins it to.
        backButtonParam.leftMargin = activity.dp(10);
        backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
        activity.backButton.setLayoutParams(backButtonParam);
        // setPadding writes all four sides, so only the top 10 before dp remains and any other
        // padding becomes 0.
        activity.calculatorLayout.setPadding(0, activity.dp(10), 0, 0);
        
        // To set the font sizes and margin to match the layout as per the density.
        activity.loanAmountLabel.getLayoutParams().width = activity.dp(120);
        // Amount rows pair a 120-wide label with a 150-wide input, 270 in total before dp.
        activity.loanAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanAmountLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // The amount input is 150 by 28 before dp, and the extra payment input below uses the same
        // size, so both amount rows match.
        activity.loanAmountInput.getLayoutParams().width = activity.dp(150);
        activity.loanAmountInput.getLayoutParams().height = activity.dp(28);
        activity.loanAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanAmountInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Each later row gets top padding 5 before dp as its gap to the previous row, with its
        // other sides set to 0.
        activity.extraPaymentLayout.setPadding(0, activity.dp(5), 0, 0);
        // Here the 120 width goes on the wrapper layout, not on the label, and its right padding
        // of 4 before dp is taken from inside that width.
        activity.extraPaymentLabelLayout.getLayoutParams().width = activity.dp(120);
        activity.extraPaymentLabelLayout.setPadding(0, 0, activity.dp(4), 0);
        // The label itself gets only text size and typeface, so its width comes from its own
        // existing params.
        activity.extraPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.extraPaymentLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.extraPaymentInput.getLayoutParams().width = activity.dp(150);
        activity.extraPaymentInput.getLayoutParams().height = activity.dp(28);
        activity.extraPaymentInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.extraPaymentInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Rate row: a 120 label, a 115 input and an unsized second label at 14 sp, so 235 before
        // dp plus that label's width.
        activity.interestRateLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.interestRateLabel1.getLayoutParams().width = activity.dp(120);
        activity.interestRateLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.interestRateLabel1.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.interestRateInput.getLayoutParams().width = activity.dp(115);
        // The rate input is 115 before dp, 35 narrower than the 150 amount inputs.
        activity.interestRateInput.getLayoutParams().height = activity.dp(28);
        activity.interestRateInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.interestRateInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Suffix labels in this row and in the term row use 14 rather than 16 sp.
        activity.interestRateLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(14));
        activity.interestRateLabel2.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Term row: a 120 label, a 36-wide year input, a 50-wide month input and two 14-sp suffix
        // labels, 206 before dp plus those labels.
        activity.loanYearLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.loanYearLabel1.getLayoutParams().width = activity.dp(120);
        activity.loanYearLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanYearLabel1.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // At 36 before dp this is the narrowest input on the screen; LoanYearWatcher accepts years
        // up to 100 in it.
        activity.loanYearInput.getLayoutParams().width = activity.dp(36);
        activity.loanYearInput.getLayoutParams().height = activity.dp(28);
        activity.loanYearInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanYearInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.loanYearInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanYearInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.loanYearLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(14));
        activity.loanYearLabel2.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.loanMonthInput.getLayoutParams().width = activity.dp(50);
        activity.loanMonthInput.getLayoutParams().height = activity.dp(28);
        activity.loanMonthInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.loanMonthInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.loanYearLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(14));
        activity.loanYearLabel3.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Padding 20 on each side plus two 120-wide buttons comes to 280 before dp, 10 more than
        // the 270 amount rows.
        activity.buttonsLayout.setPadding(activity.dp(20),activity.dp(10),activity.dp(20),activity.dp(10));
        // All buttons, like all inputs, are 28 high before dp.
        activity.resetButton.getLayoutParams().width = activity.dp(120);
        activity.resetButton.getLayoutParams().height = activity.dp(28);
        activity.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.resetButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.calculateButton.getLayoutParams().width = activity.dp(120);
        activity.calculateButton.getLayoutParams().height = activity.dp(28);
        activity.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.calculateButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Result labels are 170 before dp, against 120 for the input labels; result views get only
        // text size and typeface.
        activity.monthlyPaymentLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.monthlyPaymentLabel.getLayoutParams().width = activity.dp(170);
        activity.monthlyPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.monthlyPaymentLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.monthlyPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.monthlyPaymentResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // The five result rows (monthly, total payment, total interest, annual and mortgage
        // constant) repeat the same padding, width and text settings.
        activity.totalPaymentLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.totalPaymentLabel.getLayoutParams().width = activity.dp(170);
        activity.totalPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalPaymentLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.totalPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalPaymentResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.totalInterestLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.totalInterestLabel.getLayoutParams().width = activity.dp(170);
        activity.totalInterestLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalInterestLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.totalInterestResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalInterestResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.annualPaymentLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.annualPaymentLabel.getLayoutParams().width = activity.dp(170);
        activity.annualPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.annualPaymentLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.annualPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.annualPaymentResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.mortgageConstantLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.mortgageConstantLabel.getLayoutParams().width = activity.dp(170);
        activity.mortgageConstantLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.mortgageConstantLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.mortgageConstantResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.mortgageConstantResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // extraResultsLayout, which LoanExtraPaymentWatcher hides in onTextCleared, gets the same
        // top padding of 5; its heading gets text settings but no width.
        activity.extraResultsLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.extraResultHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.extraResultHeading.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // The interest saving and earlier-by rows follow the 170 label layout of the main results.
        activity.interestSavingLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.interestSavingLabel.getLayoutParams().width = activity.dp(170);
        activity.interestSavingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.interestSavingLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.interestSavingResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.interestSavingResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.earlierByLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.earlierByLabel.getLayoutParams().width = activity.dp(170);
        activity.earlierByLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.earlierByLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.earlierByResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.earlierByResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // The result buttons copy the input buttons' padding and size, so both button rows measure
        // the same.
        activity.resultButtonsLayout.setPadding(activity.dp(20),activity.dp(10),activity.dp(20),activity.dp(10));
        activity.emailButton.getLayoutParams().width = activity.dp(120);
        activity.emailButton.getLayoutParams().height = activity.dp(28);
        activity.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.emailButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Like every other button here, exit is 120 by 28 before dp with 16 sp text.
        activity.exitButton.getLayoutParams().width = activity.dp(120);
        activity.exitButton.getLayoutParams().height = activity.dp(28);
        activity.exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.exitButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
	}
}
