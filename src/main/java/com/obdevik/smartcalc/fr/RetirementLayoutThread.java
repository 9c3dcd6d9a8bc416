/*
 * Sizes and styles the retirement screen's views from code: header height, logo text and back
 * button placement, then each label and edit row, the two button bars and the result text. Every
 * non-zero size comes from activity.dp or activity.sp. Every view given a text size also gets the
 * regularTypeface from resourceManager's font manager. Each referenced view field must already be
 * set before run is called; otherwise the first null one throws a NullPointerException and the
 * views after it stay unstyled.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

class RetirementLayoutThread extends Thread
{
    final RetirementCalculatorActivity activity;

    RetirementLayoutThread(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Views sized through getLayoutParams() have their existing params object edited in place.
     * backButton is the one view handed a newly built params object.
     */
    public void run()
    {
        // Assigned once below and used only for the back button.
        RelativeLayout.LayoutParams layoutParams = null;
        this.activity.headerLayout.getLayoutParams().height = this.activity.dp(50);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value returned by sp is applied as raw
        // pixels with no further scaling; the same holds for every setTextSize call below.
        this.activity.logoText.setTextSize(0, this.activity.sp(20));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // A fresh 36 by 36 params object replaces whatever the back button had, dropping any
        // margins or rules it carried before, so the next lines rebuild them.
        layoutParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        layoutParams.leftMargin = this.activity.dp(10);
        // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT, which together with the leftMargin places
        // the button dp(10) in from the parent's left edge.
        layoutParams.addRule(9);
        // Rule 15 is RelativeLayout.CENTER_VERTICAL. Both rules take effect only when backButton's
        // parent is a RelativeLayout.
        layoutParams.addRule(15);
        this.activity.backButton.setLayoutParams(layoutParams);
        // setPadding overwrites all four sides, so left, right and bottom padding on mainLayout
        // become 0 and only the top keeps dp(10).
        this.activity.mainLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // Each input row repeats one pattern: label width dp(150), edit width dp(150) and height
        // dp(28), and text size sp(16). The exceptions are the return rate and years left labels
        // further down.
        this.activity.savedBalanceLabel.getLayoutParams().width = this.activity.dp(150);
        this.activity.savedBalanceLabel.setTextSize(0, this.activity.sp(16));
        this.activity.savedBalanceLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.savedBalanceEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.savedBalanceEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.savedBalanceEdit.setTextSize(0, this.activity.sp(16));
        this.activity.savedBalanceEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Rows after the saved balance row get dp(5) of top padding. The first row has none set
        // here and sits under mainLayout's dp(10).
        this.activity.salaryLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.monthlySalaryLabel.getLayoutParams().width = this.activity.dp(150);
        this.activity.monthlySalaryLabel.setTextSize(0, this.activity.sp(16));
        this.activity.monthlySalaryLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.monthlySalaryEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.monthlySalaryEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.monthlySalaryEdit.setTextSize(0, this.activity.sp(16));
        this.activity.monthlySalaryEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.contributionLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.contributionLabel.getLayoutParams().width = this.activity.dp(150);
        this.activity.contributionLabel.setTextSize(0, this.activity.sp(16));
        this.activity.contributionLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.contributionEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.contributionEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.contributionEdit.setTextSize(0, this.activity.sp(16));
        this.activity.contributionEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.empMatchLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.empMatchLabel.getLayoutParams().width = this.activity.dp(150);
        this.activity.empMatchLabel.setTextSize(0, this.activity.sp(16));
        this.activity.empMatchLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.empMatchEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.empMatchEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.empMatchEdit.setTextSize(0, this.activity.sp(16));
        this.activity.empMatchEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.returnRateLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.returnRateLabel.getLayoutParams().width = this.activity.dp(150);
        // The return rate label drops to sp(14), as does yearsLeftLabel below, while their edits
        // stay at sp(16) like every other field.
        this.activity.returnRateLabel.setTextSize(0, this.activity.sp(14));
        this.activity.returnRateLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.returnRateEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.returnRateEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.returnRateEdit.setTextSize(0, this.activity.sp(16));
        this.activity.returnRateEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.yearsLeftLayout.setPadding(0, this.activity.dp(5), 0, 0);
        this.activity.yearsLeftLabel.getLayoutParams().width = this.activity.dp(150);
        this.activity.yearsLeftLabel.setTextSize(0, this.activity.sp(14));
        this.activity.yearsLeftLabel.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.yearsLeftEdit.getLayoutParams().width = this.activity.dp(150);
        this.activity.yearsLeftEdit.getLayoutParams().height = this.activity.dp(28);
        this.activity.yearsLeftEdit.setTextSize(0, this.activity.sp(16));
        this.activity.yearsLeftEdit.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Both button bars get dp(20) horizontal and dp(10) vertical padding. Reset, calculate,
        // email and exit all share one dp(120) by dp(28) size.
        this.activity.buttonsLayout.setPadding(this.activity.dp(20), this.activity.dp(10), this.activity.dp(20), this.activity.dp(10));
        this.activity.resetButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.resetButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.resetButton.setTextSize(0, this.activity.sp(16));
        this.activity.resetButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.calculateButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.calculateButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.calculateButton.setTextSize(0, this.activity.sp(16));
        this.activity.calculateButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // resultText gets only a size and a typeface; its width and height are left as they were
        // laid out.
        this.activity.resultText.setTextSize(0, this.activity.sp(16));
        this.activity.resultText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // The result bar repeats the input button bar's padding, so the email and exit buttons
        // line up with reset and calculate.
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
