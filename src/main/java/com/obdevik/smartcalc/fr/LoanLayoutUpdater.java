package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Sizes every view of the loan screen for the device density. Widths, heights and padding go
 * through toPx, text sizes through toSp, and each text view gets the font manager's typeface.
 */
class LoanLayoutUpdater extends Thread {
	
	final LoanCalculatorActivity activity;
	
	LoanLayoutUpdater(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}
	
	@Override
	public void run() {
		// To set the font sizes and margin to match the layout as per the density.
        activity.headingLayout.getLayoutParams().height = activity.toPx(50);
        // COMPLEX_UNIT_PX makes setTextSize take the toSp result as raw pixels, so the unit must
        // stay PX while toSp is used.
        activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(20));
        activity.logoText.setTypeface(activity.fontManager.getFont().typeface);
        // New LayoutParams replace the back button's old ones, so only the 36x36 size, the 10 left
        // margin and these two rules remain.
        RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(activity.toPx(36), activity.toPx(36));
        backButtonParam.leftMargin = activity.toPx(10);
        backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
        activity.backButton.setLayoutParams(backButtonParam);
        activity.calculatorLayout.setPadding(0, activity.toPx(10), 0, 0);
        
        // To set the font sizes and margin to match the layout as per the density.
        activity.loanAmountLabel.getLayoutParams().width = activity.toPx(120);
        // Amount rows pair a 120-wide label with a 150-wide input, 270 in total before toPx.
        activity.loanAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanAmountLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanAmountInput.getLayoutParams().width = activity.toPx(150);
        activity.loanAmountInput.getLayoutParams().height = activity.toPx(28);
        activity.loanAmountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanAmountInput.setTypeface(activity.fontManager.getFont().typeface);
        activity.extraPaymentLayout.setPadding(0, activity.toPx(5), 0, 0);
        // The extra payment label sits inside its own layout, so the 120 width and the 4 of right
        // padding go on that layout rather than on the label.
        activity.extraPaymentLabelLayout.getLayoutParams().width = activity.toPx(120);
        activity.extraPaymentLabelLayout.setPadding(0, 0, activity.toPx(4), 0);
        activity.extraPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.extraPaymentLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.extraPaymentInput.getLayoutParams().width = activity.toPx(150);
        activity.extraPaymentInput.getLayoutParams().height = activity.toPx(28);
        activity.extraPaymentInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.extraPaymentInput.setTypeface(activity.fontManager.getFont().typeface);
        // Each row after the first gets 5 of top padding to space the rows evenly.
        activity.interestRateLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.interestRateLabel1.getLayoutParams().width = activity.toPx(120);
        activity.interestRateLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.interestRateLabel1.setTypeface(activity.fontManager.getFont().typeface);
        // The rate input is 115 wide, narrower than the 150 above, leaving room in the row for
        // interestRateLabel2 after it.
        activity.interestRateInput.getLayoutParams().width = activity.toPx(115);
        activity.interestRateInput.getLayoutParams().height = activity.toPx(28);
        activity.interestRateInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.interestRateInput.setTypeface(activity.fontManager.getFont().typeface);
        // Unit labels that follow an input use text size 14, smaller than the 16 used for the
        // other text.
        activity.interestRateLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(14));
        activity.interestRateLabel2.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanYearLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.loanYearLabel1.getLayoutParams().width = activity.toPx(120);
        activity.loanYearLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanYearLabel1.setTypeface(activity.fontManager.getFont().typeface);
        // The term row holds a 36-wide year input and a 50-wide month input, each followed by a
        // size 14 unit label.
        activity.loanYearInput.getLayoutParams().width = activity.toPx(36);
        activity.loanYearInput.getLayoutParams().height = activity.toPx(28);
        activity.loanYearInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanYearInput.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanYearInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanYearInput.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanYearLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(14));
        activity.loanYearLabel2.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanMonthInput.getLayoutParams().width = activity.toPx(50);
        activity.loanMonthInput.getLayoutParams().height = activity.toPx(28);
        activity.loanMonthInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.loanMonthInput.setTypeface(activity.fontManager.getFont().typeface);
        activity.loanYearLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(14));
        activity.loanYearLabel3.setTypeface(activity.fontManager.getFont().typeface);
        // Twenty of side padding plus two 120-wide buttons gives 280 across the button row.
        activity.buttonsLayout.setPadding(activity.toPx(20),activity.toPx(10),activity.toPx(20),activity.toPx(10));
        activity.resetButton.getLayoutParams().width = activity.toPx(120);
        activity.resetButton.getLayoutParams().height = activity.toPx(28);
        activity.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.resetButton.setTypeface(activity.fontManager.getFont().typeface);
        activity.calculateButton.getLayoutParams().width = activity.toPx(120);
        activity.calculateButton.getLayoutParams().height = activity.toPx(28);
        activity.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.calculateButton.setTypeface(activity.fontManager.getFont().typeface);
        activity.monthlyPaymentLayout.setPadding(0, activity.toPx(5), 0, 0);
        // Result rows use 170-wide labels, wider than the 120 of the input labels. The result text
        // views keep their existing width.
        activity.monthlyPaymentLabel.getLayoutParams().width = activity.toPx(170);
        activity.monthlyPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.monthlyPaymentLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.monthlyPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.monthlyPaymentResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalPaymentLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.totalPaymentLabel.getLayoutParams().width = activity.toPx(170);
        activity.totalPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalPaymentLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalPaymentResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalInterestLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.totalInterestLabel.getLayoutParams().width = activity.toPx(170);
        activity.totalInterestLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalInterestLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalInterestResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalInterestResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.annualPaymentLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.annualPaymentLabel.getLayoutParams().width = activity.toPx(170);
        activity.annualPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.annualPaymentLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.annualPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.annualPaymentResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.mortgageConstantLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.mortgageConstantLabel.getLayoutParams().width = activity.toPx(170);
        activity.mortgageConstantLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.mortgageConstantLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.mortgageConstantResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.mortgageConstantResult.setTypeface(activity.fontManager.getFont().typeface);
        // The extra results section is sized here whatever its visibility, so it is already laid
        // out when it is shown.
        activity.extraResultsLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.extraResultHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.extraResultHeading.setTypeface(activity.fontManager.getFont().typeface);
        activity.interestSavingLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.interestSavingLabel.getLayoutParams().width = activity.toPx(170);
        activity.interestSavingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.interestSavingLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.interestSavingResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.interestSavingResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.earlierByLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.earlierByLabel.getLayoutParams().width = activity.toPx(170);
        activity.earlierByLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.earlierByLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.earlierByResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.earlierByResult.setTypeface(activity.fontManager.getFont().typeface);
        // Same padding and button sizes as the calculate row, so both button rows line up.
        activity.resultButtonsLayout.setPadding(activity.toPx(20),activity.toPx(10),activity.toPx(20),activity.toPx(10));
        activity.emailButton.getLayoutParams().width = activity.toPx(120);
        activity.emailButton.getLayoutParams().height = activity.toPx(28);
        activity.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.emailButton.setTypeface(activity.fontManager.getFont().typeface);
        activity.exitButton.getLayoutParams().width = activity.toPx(120);
        activity.exitButton.getLayoutParams().height = activity.toPx(28);
        activity.exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.exitButton.setTypeface(activity.fontManager.getFont().typeface);
	}
}
