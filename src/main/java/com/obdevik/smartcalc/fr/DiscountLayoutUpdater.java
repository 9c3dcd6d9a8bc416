package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Sizes every view of the discount screen for the device density. Widths, heights and padding go
 * through toPx, text sizes go through toSp, and each text view gets the font manager's typeface.
 */
class DiscountLayoutUpdater extends Thread {	
	final DiscountCalculatorActivity activity;
	
	DiscountLayoutUpdater(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}

	@Override
	public void run() {
		// The height is changed on the existing params object rather than set through
		// setLayoutParams.
		activity.headingLayout.getLayoutParams().height = activity.toPx(50);
		// COMPLEX_UNIT_PX makes setTextSize take the toSp result as raw pixels with no further
		// scaling, so the unit must stay PX while toSp is used.
		activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(20));
		activity.logoText.setTypeface(activity.fontManager.getFont().typeface);
		// New LayoutParams replace the back button's old ones, so only this 36x36 size, the left
		// margin and the two rules below apply.
		RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(activity.toPx(36), activity.toPx(36));
		backButtonParam.leftMargin = activity.toPx(10);
		backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		activity.backButton.setLayoutParams(backButtonParam);
		activity.calculatorLayout.setPadding(0, activity.toPx(10), 0, 0);
		
        // To set the font sizes and margin to match the layout as per the density.
        activity.priceLabel.getLayoutParams().width = activity.toPx(160);
        activity.priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.priceLabel.setTypeface(activity.fontManager.getFont().typeface);
        // Each input row pairs a 160-wide label with a 120-wide input, 280 in total before toPx.
        activity.priceInput.getLayoutParams().width = activity.toPx(120);
        activity.priceInput.getLayoutParams().height = activity.toPx(28);
        activity.priceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.priceInput.setTypeface(activity.fontManager.getFont().typeface);
        // Every row after the first gets 5 of top padding to space the rows evenly.
        activity.percentageOffLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.percentageOffLabel.getLayoutParams().width = activity.toPx(160);
        activity.percentageOffLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.percentageOffLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.percentageOffInput.getLayoutParams().width = activity.toPx(120);
        activity.percentageOffInput.getLayoutParams().height = activity.toPx(28);
        activity.percentageOffInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.percentageOffInput.setTypeface(activity.fontManager.getFont().typeface);
        activity.salesTaxLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.salesTaxLabel.getLayoutParams().width = activity.toPx(160);
        activity.salesTaxLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.salesTaxLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.salesTaxInput.getLayoutParams().width = activity.toPx(120);
        activity.salesTaxInput.getLayoutParams().height = activity.toPx(28);
        activity.salesTaxInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.salesTaxInput.setTypeface(activity.fontManager.getFont().typeface);
        // Twenty of side padding plus two 120-wide buttons gives 280, the same width as the input
        // rows above.
        activity.buttonsLayout.setPadding(activity.toPx(20),activity.toPx(10),activity.toPx(20),activity.toPx(10));
        activity.resetButton.getLayoutParams().width = activity.toPx(120);
        activity.resetButton.getLayoutParams().height = activity.toPx(28);
        activity.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.resetButton.setTypeface(activity.fontManager.getFont().typeface);
        activity.calculateButton.getLayoutParams().width = activity.toPx(120);
        activity.calculateButton.getLayoutParams().height = activity.toPx(28);
        activity.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.calculateButton.setTypeface(activity.fontManager.getFont().typeface);
        // Result rows set a width only on the label; the result text views keep their existing
        // width.
        activity.savingsLabel.getLayoutParams().width = activity.toPx(160);
        activity.savingsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.savingsLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.savingsResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.savingsResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.taxLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.taxLabel.getLayoutParams().width = activity.toPx(160);
        activity.taxLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.taxLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.taxResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.taxResult.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalPaymentLayout.setPadding(0, activity.toPx(5), 0, 0);
        activity.totalPaymentLabel.getLayoutParams().width = activity.toPx(160);
        activity.totalPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalPaymentLabel.setTypeface(activity.fontManager.getFont().typeface);
        activity.totalPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.toSp(16));
        activity.totalPaymentResult.setTypeface(activity.fontManager.getFont().typeface);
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
