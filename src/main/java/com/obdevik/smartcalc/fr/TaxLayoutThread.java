/*
 * Sizes and styles the tax screen's views: header and logo, back button, the price, percentage-off
 * and sales-tax rows, the two button bars, and the savings, tax and total payment result rows.
 * Non-zero sizes come from activity.dp and activity.sp. Every view given a text size also gets the
 * regularTypeface from resourceManager's font manager. Each referenced view field must be set
 * before run is called; the first null one throws and leaves the rest unstyled.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

class TaxLayoutThread extends Thread
{
    final TaxCalculatorActivity activity;

    TaxLayoutThread(TaxCalculatorActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Existing params are edited in place through getLayoutParams(); only backButton receives a
     * new params object.
     */
    public void run()
    {
        RelativeLayout.LayoutParams layoutParams = null;
        this.activity.headerLayout.getLayoutParams().height = this.activity.dp(50);
        // The logo uses sp(22), larger than the sp(20) in RetirementLayoutThread. Unit 0 is
        // TypedValue.COMPLEX_UNIT_PX, so the value is taken as pixels.
        this.activity.logoText.setTextSize(0, this.activity.sp(22));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Replacing the back button's params discards any margins or rules it had before, so the
        // next three lines set them again.
        layoutParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        layoutParams.leftMargin = this.activity.dp(10);
        // 9 is RelativeLayout.ALIGN_PARENT_LEFT and 15 on the next line is CENTER_VERTICAL. Both
        // apply only when backButton's parent is a RelativeLayout.
        layoutParams.addRule(9);
        layoutParams.addRule(15);
        this.activity.backButton.setLayoutParams(layoutParams);
        // setPadding overwrites all four sides, leaving dp(10) on top and 0 on the other three.
        this.activity.mainLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // Labels here are dp(160) wide against dp(120) edits, unlike the equal dp(150) pair on the
        // retirement screen.
        this.activity.priceLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.priceLabel.setTextSize(0, this.activity.sp(16));
        this.activity.priceLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.priceEdit.getLayoutParams().width = this.activity.dp(120);
        this.activity.priceEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.priceEdit.setTextSize(0, this.activity.sp(16));
        this.activity.priceEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Rows after the price row get dp(5) of top padding. The price row has none set here and
        // relies on mainLayout's dp(10).
        this.activity.percentageOffLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.percentageOffLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.percentageOffLabel.setTextSize(0, this.activity.sp(16));
        this.activity.percentageOffLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.percentageOffEdit.getLayoutParams().width = this.activity.dp(120);
        this.activity.percentageOffEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.percentageOffEdit.setTextSize(0, this.activity.sp(16));
        this.activity.percentageOffEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.salesTaxLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.salesTaxLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.salesTaxLabel.setTextSize(0, this.activity.sp(16));
        this.activity.salesTaxLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.salesTaxEdit.getLayoutParams().width = this.activity.dp(120);
        this.activity.salesTaxEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.salesTaxEdit.setTextSize(0, this.activity.sp(16));
        this.activity.salesTaxEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Reset and calculate share a dp(120) by dp(28) size, matching email and exit in the
        // result bar further down.
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.resetButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.resetButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.resetButton.setTextSize(0, this.activity.sp(16));
        this.activity.resetButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.sp(16));
        this.activity.calculateButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Result labels keep the input labels' dp(160) width. The value texts beside them,
        // savingsResultText and taxResultText, get only a size and a typeface.
        this.activity.savingsLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.savingsLabel.setTextSize(0, this.activity.sp(16));
        this.activity.savingsLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.savingsResultText.setTextSize(0, this.activity.sp(16));
        this.activity.savingsResultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.taxLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.taxLabel.getLayoutParams().width = this.activity.dp(160);
        this.activity.taxLabel.setTextSize(0, this.activity.sp(16));
        this.activity.taxLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.taxResultText.setTextSize(0, this.activity.sp(16));
        this.activity.taxResultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalPaymentLayout.setPadding(0, this.activity.dp(5), 0, 0);
        // Of the total payment pair, only totalPaymentLabel1 is given a width; totalPaymentLabel2
        // keeps the width it was laid out with.
        this.activity.totalPaymentLabel1.getLayoutParams().width = this.activity.dp(160);
        this.activity.totalPaymentLabel1.setTextSize(0, this.activity.sp(16));
        this.activity.totalPaymentLabel1.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.totalPaymentLabel2.setTextSize(0, this.activity.sp(16));
        this.activity.totalPaymentLabel2.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The result bar repeats the input button bar's dp(20) and dp(10) padding.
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
