/*
 * Applies code-set sizes, paddings, text sizes and the regular typeface to a
 * CurrencyConverterActivity's views in one straight pass in run(). Most views have their existing
 * layout params edited in place, and only the back button gets new RelativeLayout params. The two
 * currency spinners get just a width and height, with no text styling.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

class CurrencyConverterLayoutThread extends Thread {
    /**
     * Must already hold inflated views; a null view field or null layout params stops run() with a
     * NullPointerException part way through.
     */
    final CurrencyConverterActivity activity;

    CurrencyConverterLayoutThread(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void run() {
        this.activity.headerLayout.getLayoutParams().height = this.activity.dp(50);
        // Unit 0 is pixels, so the value from sp(20) is applied as is.
        this.activity.logoText.setTextSize(0, this.activity.sp(20));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // New params replace the back button's own; rule 9 is ALIGN_PARENT_LEFT and rule 15 is
        // CENTER_VERTICAL, so with a dp(10) left margin it sits at the parent's left edge,
        // centered vertically.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        backParams.leftMargin = this.activity.dp(10);
        backParams.addRule(9);
        backParams.addRule(15);
        this.activity.backButton.setLayoutParams(backParams);
        this.activity.bodyLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // Only a dp(5) left padding; the amount row below repeats it and adds a dp(5) top padding.
        this.activity.inputLayout.setPadding(this.activity.dp(5), 0, 0, 0);
        // Each currency row pairs a dp(60) label with a dp(210) spinner, 270 dp in total.
        this.activity.fromCurrencyText.getLayoutParams().width = this.activity.dp(60);
        this.activity.fromCurrencyText.setTextSize(0, this.activity.sp(16));
        this.activity.fromCurrencyText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.fromCurrencySpinner.getLayoutParams().width = this.activity.dp(210);
        this.activity.fromCurrencySpinner.getLayoutParams().height = this.activity.dp(28);
        this.activity.toCurrencyLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.toCurrencyText.getLayoutParams().width = this.activity.dp(60);
        this.activity.toCurrencyText.setTextSize(0, this.activity.sp(16));
        this.activity.toCurrencyText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.toCurrencySpinner.getLayoutParams().width = this.activity.dp(210);
        this.activity.toCurrencySpinner.getLayoutParams().height = this.activity.dp(28);
        // dp(20) of side padding and dp(10) above and below; calculate and refresh are both
        // dp(120) by dp(28).
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.sp(16));
        this.activity.calculateButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.refreshButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.refreshButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.refreshButton.setTextSize(0, this.activity.sp(16));
        this.activity.refreshButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.amountInputLayout.setPadding(this.activity.dp(5), this.activity.dp(5), 0, 0);
        // A dp(70) label and a dp(90) input make the amount field the narrowest input on this
        // screen, against the spinners' dp(210).
        this.activity.amountInputText.getLayoutParams().width = this.activity.dp(70);
        this.activity.amountInputText.setTextSize(0, this.activity.sp(16));
        this.activity.amountInputText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.amountEdit.getLayoutParams().width = this.activity.dp(90);
        this.activity.amountEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.amountEdit.setTextSize(0, this.activity.sp(16));
        this.activity.amountEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.switchButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.switchButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.switchButton.setTextSize(0, this.activity.sp(16));
        this.activity.switchButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Both result texts get only a text size and typeface; their widths and heights are not
        // changed here.
        this.activity.converterResultText.setTextSize(0, this.activity.sp(16));
        this.activity.converterResultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.reverseResultText.setTextSize(0, this.activity.sp(16));
        this.activity.reverseResultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
    }
}
