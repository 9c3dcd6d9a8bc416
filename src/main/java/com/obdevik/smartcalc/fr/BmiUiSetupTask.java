/*
 * A Runnable bound to the BMI activity. Its run takes the regular typeface from the application's
 * FontManager, then sets view heights and widths, paddings, text sizes and that typeface on the
 * activity's view fields. It converts each size with BaseActivity.dp and sp. It keeps no state of
 * its own and needs every view field of the activity assigned before it runs, since each one is
 * dereferenced. Running it again sets the same values, except that the back button gets a fresh
 * params object.
 */
package com.obdevik.smartcalc.fr;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Applies the BMI screen's sizes, paddings and typeface in code, converting dp and sp to pixels at
 * run time.
 */
class BmiUiSetupTask implements Runnable {
    final BmiCalculatorActivity activity;

    BmiUiSetupTask(BmiCalculatorActivity bmiCalculatorActivity) {
        this.activity = bmiCalculatorActivity;
    }

    @Override
    public void run() {
        // The font manager is created in BaseActivity.onCreate when the application has none, so
        // run must come after that call.
        Typeface typeface = this.activity.resourceManager.getFontManager().regularTypeface;
        // dp truncates to an int: at a density of 1.5, dp(50) gives 75 px and dp(5) gives 7 rather
        // than 7.5.
        this.activity.headingLayout.getLayoutParams().height = this.activity.dp(50);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value sp already computed is used as
        // it is and not scaled a second time.
        this.activity.logoText.setTextSize(0, this.activity.sp(24));
        this.activity.logoText.setTypeface(typeface);
        // Rules 9 and 15 are ALIGN_PARENT_LEFT and CENTER_VERTICAL.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        // A new params object replaces the inflated one, so any other margin or rule the layout
        // gave the back button is dropped.
        backParams.leftMargin = this.activity.dp(10);
        backParams.addRule(9);
        backParams.addRule(15);
        this.activity.backButton.setLayoutParams(backParams);
        this.activity.calculatorLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // Padding order is left, top, right, bottom: 20 dp at the sides and 10 dp above and below.
        this.activity.metricSystemLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.weightLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.weightLabel.getLayoutParams().width = this.activity.dp(120);
        this.activity.weightLabel.setTextSize(0, this.activity.sp(16));
        this.activity.weightLabel.setTypeface(typeface);
        // Sizes are written into the view's existing layout params in place, so each field must
        // already have params, as inflated views do.
        this.activity.weightInput.getLayoutParams().width = this.activity.dp(120);
        this.activity.weightInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.weightInput.setTextSize(0, this.activity.sp(16));
        this.activity.weightInput.setTypeface(typeface);
        this.activity.weightUnitText.setTextSize(0, this.activity.sp(14));
        this.activity.weightUnitText.setTypeface(typeface);
        this.activity.heightLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.heightLabel.getLayoutParams().width = this.activity.dp(120);
        this.activity.heightLabel.setTextSize(0, this.activity.sp(16));
        this.activity.heightLabel.setTypeface(typeface);
        this.activity.heightInput.getLayoutParams().width = this.activity.dp(120);
        this.activity.heightInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.heightInput.setTextSize(0, this.activity.sp(16));
        this.activity.heightInput.setTypeface(typeface);
        this.activity.heightUnitText.setTextSize(0, this.activity.sp(14));
        this.activity.heightUnitText.setTypeface(typeface);
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.indexButtonLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.resultsLayout.setPadding(this.activity.dp(10), 0, this.activity.dp(10), 0);
        this.activity.bmiLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.bmiLabel.setTextSize(0, this.activity.sp(16));
        this.activity.bmiLabel.setTypeface(typeface);
        this.activity.bmiResultText.setTextSize(0, this.activity.sp(16));
        this.activity.bmiResultText.setTypeface(typeface);
        this.activity.resultButtonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        // Every button is 120 by 28 dp with 16 sp text.
        Button[] buttons = { this.activity.metricButton, this.activity.imperialButton, this.activity.resetButton, this.activity.calculateButton, this.activity.indexButton, this.activity.emailButton, this.activity.exitButton };
        // Each button in the array gets the same four settings; a button left out of it keeps its
        // layout's sizes.
        for (Button button : buttons) {
            button.getLayoutParams().width = this.activity.dp(120);
            button.getLayoutParams().height = this.activity.dp(28);
            button.setTextSize(0, this.activity.sp(16));
            button.setTypeface(typeface);
        }
    }
}
