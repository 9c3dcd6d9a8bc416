package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

/**
 * Applies the currency converter's sizes, paddings and typeface in code, converting dp and sp to
 * pixels at run time.
 */
class CurrencyConverterLayoutThread extends Thread {
    final CurrencyConverterActivity activity;

    CurrencyConverterLayoutThread(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    /**
     * Views here must already have layout params, because sizes are written through
     * getLayoutParams().
     */
    @Override
    public void run() {
        this.activity.headerLayout.getLayoutParams().height = this.activity.dp(50);
        // The title is 20 sp, passed as pixels since unit 0 is COMPLEX_UNIT_PX.
        this.activity.logoText.setTextSize(0, this.activity.spToPx(20));
        this.activity.logoText.setTypeface(this.activity.fonts.current().typeface);
        // Replaces the back button's params. Rules 9 and 15 are ALIGN_PARENT_LEFT and
        // CENTER_VERTICAL.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        backParams.leftMargin = this.activity.dp(10);
        backParams.addRule(9);
        backParams.addRule(15);
        this.activity.backButton.setLayoutParams(backParams);
        this.activity.amountRowLayout.setPadding(0, this.activity.dp(10), 0, 0);
        this.activity.amountLabelLayout.setPadding(this.activity.dp(5), 0, 0, 0);
        // Both currency labels are 60 dp and both spinners 210 dp, so the two rows line up.
        this.activity.fromCurrencyLabel.getLayoutParams().width = this.activity.dp(60);
        this.activity.fromCurrencyLabel.setTextSize(0, this.activity.spToPx(16));
        this.activity.fromCurrencyLabel.setTypeface(this.activity.fonts.current().typeface);
        // Spinners are given only a size. A Spinner is not a TextView, so it has no setTextSize or
        // setTypeface.
        this.activity.fromCurrencySpinner.getLayoutParams().width = this.activity.dp(210);
        this.activity.fromCurrencySpinner.getLayoutParams().height = this.activity.dp(28);
        this.activity.fromCurrencyRowLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.toCurrencyLabel.getLayoutParams().width = this.activity.dp(60);
        this.activity.toCurrencyLabel.setTextSize(0, this.activity.spToPx(16));
        this.activity.toCurrencyLabel.setTypeface(this.activity.fonts.current().typeface);
        this.activity.toCurrencySpinner.getLayoutParams().width = this.activity.dp(210);
        this.activity.toCurrencySpinner.getLayoutParams().height = this.activity.dp(28);
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.spToPx(16));
        this.activity.calculateButton.setTypeface(this.activity.fonts.current().typeface);
        this.activity.resetButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.resetButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.resetButton.setTextSize(0, this.activity.spToPx(16));
        this.activity.resetButton.setTypeface(this.activity.fonts.current().typeface);
        this.activity.rateLayout.setPadding(this.activity.dp(5), this.activity.dp(5), 0, 0);
        this.activity.amountLabel.getLayoutParams().width = this.activity.dp(70);
        this.activity.amountLabel.setTextSize(0, this.activity.spToPx(16));
        this.activity.amountLabel.setTypeface(this.activity.fonts.current().typeface);
        // The amount input is 90 dp wide, following a 70 dp label.
        this.activity.amountInput.getLayoutParams().width = this.activity.dp(90);
        this.activity.amountInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.amountInput.setTextSize(0, this.activity.spToPx(16));
        this.activity.amountInput.setTypeface(this.activity.fonts.current().typeface);
        this.activity.shareButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.shareButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.shareButton.setTextSize(0, this.activity.spToPx(16));
        this.activity.shareButton.setTypeface(this.activity.fonts.current().typeface);
        this.activity.resultLabel1.setTextSize(0, this.activity.spToPx(16));
        this.activity.resultLabel1.setTypeface(this.activity.fonts.current().typeface);
        this.activity.resultLabel2.setTextSize(0, this.activity.spToPx(16));
        this.activity.resultLabel2.setTypeface(this.activity.fonts.current().typeface);
    }
}
