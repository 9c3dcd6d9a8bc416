/*
 * Applies code-set heights, widths, paddings, text sizes and one shared regular typeface to the
 * views of an APRCalculatorActivity, reading every view from a field of that activity. All the
 * work happens in run(), which writes straight into the activity's views and their layout params,
 * so those fields must already hold inflated views before run() executes. The back button gets
 * fresh RelativeLayout params, while the other views have their existing params edited in place.
 * Lengths come from the activity's dp helper and text sizes from its sp helper, applied with unit
 * 0, which is pixels.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

/**
 * Holds nothing but the activity reference, and every value it sets is absolute, so running it a
 * second time applies the same values again.
 */
class AprLayoutThread extends Thread {
    /**
     * The activity whose view fields run() edits, fixed at construction; a null activity fails
     * with a NullPointerException on the first statement of run().
     */
    final APRCalculatorActivity activity;

    AprLayoutThread(APRCalculatorActivity aprCalculatorActivity) {
        this.activity = aprCalculatorActivity;
    }

    /**
     * Runs its statements in order with no branches or checks, so a null view field, or a view
     * whose getLayoutParams() returns null, stops the pass there with a NullPointerException and
     * leaves every later view unstyled.
     */
    @Override
    public void run() {
        // The height is written into the header's current params object, and no relayout is
        // requested here, so it shows on the header's next layout pass.
        this.activity.headerLayout.getLayoutParams().height = this.activity.dp(50);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value returned by sp(24) is used as a raw
        // pixel count with no further scaling.
        this.activity.logoText.setTextSize(0, this.activity.sp(24));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // New params replace the back button's own, so any size, margin or rule it had before is
        // discarded in favour of a dp(36) by dp(36) square.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        backParams.leftMargin = this.activity.dp(10);
        // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT and rule 15 is CENTER_VERTICAL, which, with
        // the dp(10) left margin, put the button at the parent's left edge, centered vertically;
        // the rules act only when the parent is a RelativeLayout.
        backParams.addRule(9);
        backParams.addRule(15);
        // Unlike the in-place edits elsewhere, setLayoutParams also requests a relayout of the
        // button.
        this.activity.backButton.setLayoutParams(backParams);
        // setPadding takes left, top, right, bottom, so only a dp(10) gap is added above the input
        // rows.
        this.activity.loanCalculatorLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // The four input-row labels (loanAmountLabel, extraCostLabel, interestRateLabel1,
        // loanYearLabel1) all get dp(120), which keeps their column the same width.
        this.activity.loanAmountLabel.getLayoutParams().width = this.activity.dp(120);
        this.activity.loanAmountLabel.setTextSize(0, this.activity.sp(16));
        this.activity.loanAmountLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The amount and extra-cost inputs are dp(150) by dp(28), so a label and input pair totals
        // 120 + 150 = 270 dp.
        this.activity.loanAmountInput.getLayoutParams().width = this.activity.dp(150);
        this.activity.loanAmountInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.loanAmountInput.setTextSize(0, this.activity.sp(16));
        this.activity.loanAmountInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Each row after the first gets a dp(5) top padding, half the dp(10) used above the first
        // row.
        this.activity.extraCostLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.extraCostLabel.getLayoutParams().width = this.activity.dp(120);
        this.activity.extraCostLabel.setTextSize(0, this.activity.sp(16));
        this.activity.extraCostLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.extraCostInput.getLayoutParams().width = this.activity.dp(150);
        this.activity.extraCostInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.extraCostInput.setTextSize(0, this.activity.sp(16));
        this.activity.extraCostInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.interestRateLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.interestRateLabel1.getLayoutParams().width = this.activity.dp(120);
        this.activity.interestRateLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.interestRateLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The rate input is narrower than the amount inputs, dp(120) against dp(150), and its
        // trailing interestRateLabel2 uses the smaller sp(14) text.
        this.activity.interestRateInput.getLayoutParams().width = this.activity.dp(120);
        this.activity.interestRateInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.interestRateInput.setTextSize(0, this.activity.sp(16));
        this.activity.interestRateInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.interestRateLabel2.setTextSize(0, this.activity.sp(14));
        this.activity.interestRateLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.loanYearLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.loanYearLabel1.getLayoutParams().width = this.activity.dp(120);
        this.activity.loanYearLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.loanYearLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The term row holds two inputs, loanYearInput at dp(36) and loanMonthInput at dp(50), and
        // each is followed by its own sp(14) label.
        this.activity.loanYearInput.getLayoutParams().width = this.activity.dp(36);
        this.activity.loanYearInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.loanYearInput.setTextSize(0, this.activity.sp(16));
        this.activity.loanYearInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.loanYearLabel2.setTextSize(0, this.activity.sp(14));
        this.activity.loanYearLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.loanMonthInput.getLayoutParams().width = this.activity.dp(50);
        this.activity.loanMonthInput.getLayoutParams().height = this.activity.dp(28);
        this.activity.loanMonthInput.setTextSize(0, this.activity.sp(16));
        this.activity.loanMonthInput.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.loanYearLabel3.setTextSize(0, this.activity.sp(14));
        this.activity.loanYearLabel3.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The button row gets dp(20) of padding on the sides and dp(10) at top and bottom; both of
        // its buttons are dp(120) by dp(28).
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.resetButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.resetButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.resetButton.setTextSize(0, this.activity.sp(16));
        this.activity.resetButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.sp(16));
        this.activity.calculateButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Result labels use a dp(160) column, wider than the input labels' dp(120); aprResult and
        // each *Label2 get no width here, only their text is restyled.
        this.activity.aprLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.aprLabel.setTextSize(0, this.activity.sp(16));
        this.activity.aprLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.aprResult.setTextSize(0, this.activity.sp(16));
        this.activity.aprResult.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthlyPaymentLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.monthlyPaymentLabel1.getLayoutParams().width = this.activity.dp(160);
        this.activity.monthlyPaymentLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.monthlyPaymentLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthlyPaymentLabel2.setTextSize(0, this.activity.sp(16));
        this.activity.monthlyPaymentLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalPaymentLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.totalPaymentLabel1.getLayoutParams().width = this.activity.dp(160);
        this.activity.totalPaymentLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.totalPaymentLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalPaymentLabel2.setTextSize(0, this.activity.sp(16));
        this.activity.totalPaymentLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalInterestLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.totalInterestLabel1.getLayoutParams().width = this.activity.dp(160);
        this.activity.totalInterestLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.totalInterestLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalInterestLabel2.setTextSize(0, this.activity.sp(16));
        this.activity.totalInterestLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The result button row repeats the input button row's padding and button size, so the two
        // rows match.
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
