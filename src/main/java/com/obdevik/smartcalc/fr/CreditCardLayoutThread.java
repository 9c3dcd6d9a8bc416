/*
 * Sets code-defined sizes, paddings, text sizes and the regular typeface on the views of a
 * CreditCardRepaymentActivity, from the heading down to the result buttons. run() makes every
 * change in one straight pass, editing existing layout params in place except for the back button,
 * which gets new RelativeLayout params. The input rows pair a dp(170) label column with a dp(140)
 * input, and both button rows use dp(120) by dp(28) buttons.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

class CreditCardLayoutThread extends Thread {
    /**
     * Must already hold inflated views, since run() dereferences its fields with no null checks
     * and a missing view stops the pass with a NullPointerException.
     */
    final CreditCardRepaymentActivity activity;

    CreditCardLayoutThread(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void run() {
        this.activity.headingLayout.getLayoutParams().height = this.activity.dp(50);
        // The title here is sp(16) in unit 0 (pixels), smaller than the logo text set by the other
        // layout threads.
        this.activity.logoText.setTextSize(0, this.activity.sp(16));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // New params discard the back button's own; rule 9 is ALIGN_PARENT_LEFT and rule 15 is
        // CENTER_VERTICAL, so with a dp(10) left margin the dp(36) square sits at the parent's
        // left edge, centered vertically.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        backParams.leftMargin = this.activity.dp(10);
        backParams.addRule(9);
        backParams.addRule(15);
        this.activity.backButton.setLayoutParams(backParams);
        // Only a dp(10) top padding is set on the calculator block (arguments run left, top,
        // right, bottom).
        this.activity.calculatorLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // A dp(170) label plus a dp(140) input gives each row a 310 dp pair; the same two widths
        // repeat for the interest, payment and month rows.
        this.activity.balanceLabel.getLayoutParams().width = this.activity.dp(170);
        this.activity.balanceLabel.setTextSize(0, this.activity.sp(16));
        this.activity.balanceLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.balanceInput.getLayoutParams().width = this.activity.dp(140);
        this.activity.balanceInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.balanceInput.setTextSize(0, this.activity.sp(16));
        this.activity.balanceInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.interestRateLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.interestRateLabel.getLayoutParams().width = this.activity.dp(170);
        this.activity.interestRateLabel.setTextSize(0, this.activity.sp(16));
        this.activity.interestRateLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.interestRateInput.getLayoutParams().width = this.activity.dp(140);
        this.activity.interestRateInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.interestRateInput.setTextSize(0, this.activity.sp(16));
        this.activity.interestRateInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthlyPaymentLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.monthlyPaymentLabel.getLayoutParams().width = this.activity.dp(170);
        this.activity.monthlyPaymentLabel.setTextSize(0, this.activity.sp(16));
        this.activity.monthlyPaymentLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthlyPaymentInput.getLayoutParams().width = this.activity.dp(140);
        this.activity.monthlyPaymentInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.monthlyPaymentInput.setTextSize(0, this.activity.sp(16));
        this.activity.monthlyPaymentInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The or-block row gets only a dp(5) top padding and styled label text, with no width set.
        this.activity.orBlockLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.orBlockLabel.setTextSize(0, this.activity.sp(16));
        this.activity.orBlockLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthLayout.setPadding(0, this.activity.dp(5), 0, 0);
        // In the month row the dp(170) width goes to the container monthTextLayout, along with
        // dp(4) right padding, rather than to monthLabel, whose text is sp(14).
        this.activity.monthTextLayout.getLayoutParams().width = this.activity.dp(170);
        this.activity.monthTextLayout.setPadding(0, 0, this.activity.dp(4), 0);
        this.activity.monthLabel.setTextSize(0, this.activity.sp(14));
        this.activity.monthLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthInput.getLayoutParams().width = this.activity.dp(140);
        this.activity.monthInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.monthInput.setTextSize(0, this.activity.sp(16));
        this.activity.monthInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The button row has dp(20) of side padding and dp(10) above and below.
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.resetButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.resetButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.resetButton.setTextSize(0, this.activity.sp(16));
        this.activity.resetButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.sp(16));
        this.activity.calculateButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Results get only side padding, dp(10) left and right, and none at top or bottom.
        this.activity.resultsLayout.setPadding(this.activity.dp(10), 0, this.activity.dp(10), 0);
        this.activity.resultText.setTextSize(0, this.activity.sp(16));
        this.activity.resultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The result button row mirrors the input button row's padding and button sizes.
        this.activity.resultButtonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.emailButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.emailButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.emailButton.setTextSize(0, this.activity.sp(16));
        this.activity.emailButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.exitButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.exitButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.exitButton.setTextSize(0, this.activity.sp(16));
        this.activity.exitButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
    }
}
