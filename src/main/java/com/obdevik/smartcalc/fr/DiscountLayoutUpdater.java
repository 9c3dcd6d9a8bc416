/*
 * Resizes and restyles the discount screen when run, reaching every view through the activity it
 * was built with and scaling each number through that activity's dp and sp helpers. Most widths
 * and heights are written into each view's existing layout params, so those views must already
 * have params; the back button instead gets new params. The statement order only groups views by
 * row, and no step reads a value set by an earlier one.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Sizes every view of the discount screen for the device density. Widths, heights and padding go
 * through dp, text sizes go through sp, and each text view gets the font manager's typeface.
 */
class DiscountLayoutUpdater extends Thread {	
	/**
	 * Set once in the constructor; run reaches every view, helper and the font manager through it.
	 */
	final DiscountCalculatorActivity activity;
	
	DiscountLayoutUpdater(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}

	@Override
	public void run() {
		// Heading bar height is 50 before dp, written into its existing params.
		activity.headingLayout.getLayoutParams().height = activity.dp(50);
		// COMPLEX_UNIT_PX makes setTextSize take the sp result as raw pixels with no further
		// scaling, so the unit must stay PX while sp is used.
		activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(20));
		// Every text view below takes the same regularTypeface, fetched from the font manager
		// again at each call.
		activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		// New params replace any the back button had, so both alignment rules must be added again
		// here; this params type requires the button's parent to be a RelativeLayout.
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
        activity.priceLabel.getLayoutParams().width = activity.dp(160);
        // All body text uses 16 before sp, below the logo's 20.
        activity.priceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.priceLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Each input row pairs a 160-wide label with a 120-wide input, 280 in total before dp.
        activity.priceInput.getLayoutParams().width = activity.dp(120);
        // Input height 28 before dp is shared by all three inputs and all four buttons.
        activity.priceInput.getLayoutParams().height = activity.dp(28);
        activity.priceInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.priceInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Each later row gets top padding 5 before dp as its gap to the row above, with its other
        // sides set to 0.
        activity.percentageOffLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.percentageOffLabel.getLayoutParams().width = activity.dp(160);
        activity.percentageOffLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.percentageOffLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.percentageOffInput.getLayoutParams().width = activity.dp(120);
        activity.percentageOffInput.getLayoutParams().height = activity.dp(28);
        activity.percentageOffInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.percentageOffInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.salesTaxLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.salesTaxLabel.getLayoutParams().width = activity.dp(160);
        activity.salesTaxLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.salesTaxLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.salesTaxInput.getLayoutParams().width = activity.dp(120);
        activity.salesTaxInput.getLayoutParams().height = activity.dp(28);
        activity.salesTaxInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.salesTaxInput.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Padding 20 on each side plus two 120-wide buttons totals 280 before dp, the same as the
        // 160 plus 120 input rows.
        activity.buttonsLayout.setPadding(activity.dp(20),activity.dp(10),activity.dp(20),activity.dp(10));
        activity.resetButton.getLayoutParams().width = activity.dp(120);
        activity.resetButton.getLayoutParams().height = activity.dp(28);
        activity.resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.resetButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.calculateButton.getLayoutParams().width = activity.dp(120);
        activity.calculateButton.getLayoutParams().height = activity.dp(28);
        activity.calculateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.calculateButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // Result rows reuse the 160 label width; the result views get no width here, so their
        // widths stay as their existing params give them.
        activity.savingsLabel.getLayoutParams().width = activity.dp(160);
        activity.savingsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.savingsLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.savingsResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.savingsResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.taxLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.taxLabel.getLayoutParams().width = activity.dp(160);
        activity.taxLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.taxLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.taxResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.taxResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.totalPaymentLayout.setPadding(0, activity.dp(5), 0, 0);
        activity.totalPaymentLabel.getLayoutParams().width = activity.dp(160);
        activity.totalPaymentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalPaymentLabel.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.totalPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.totalPaymentResult.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        // The result buttons repeat the input buttons' padding and size, so both button rows have
        // the same measurements.
        activity.resultButtonsLayout.setPadding(activity.dp(20),activity.dp(10),activity.dp(20),activity.dp(10));
        activity.emailButton.getLayoutParams().width = activity.dp(120);
        activity.emailButton.getLayoutParams().height = activity.dp(28);
        activity.emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.emailButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
        activity.exitButton.getLayoutParams().width = activity.dp(120);
        activity.exitButton.getLayoutParams().height = activity.dp(28);
        activity.exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
        activity.exitButton.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
	}
}
