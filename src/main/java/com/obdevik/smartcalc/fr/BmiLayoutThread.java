/*
 * Applies code-set heights, paddings, text sizes and the activity's regular typeface to the views
 * of a BmiReadingTableActivity, read from its fields. run() does all of it in one pass without
 * branches, mutating the existing layout params of most views and giving only the back button new
 * RelativeLayout params. The fourteen table cell labels, two for each of seven rows, all receive
 * the same dp(4) padding and sp(14) text, so the table cells look uniform.
 */
package com.obdevik.smartcalc.fr;

import android.widget.RelativeLayout;

class BmiLayoutThread extends Thread {
    /**
     * Must be non-null and already have its view fields set before run(), whose first statement
     * dereferences headingLayout.
     */
    final BmiReadingTableActivity activity;

    BmiLayoutThread(BmiReadingTableActivity bmiReadingTableActivity) {
        this.activity = bmiReadingTableActivity;
    }

    /**
     * Stops at the first null view or null layout params with a NullPointerException, leaving
     * every view after that point unstyled.
     */
    @Override
    public void run() {
        // Writes dp(50) into the heading's existing params; no relayout is requested by this line.
        this.activity.headingLayout.getLayoutParams().height = this.activity.dp(50);
        // Unit 0 means pixels (TypedValue.COMPLEX_UNIT_PX), which is why each size goes through
        // sp first.
        this.activity.logoText.setTextSize(0, this.activity.sp(24));
        this.activity.logoText.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Fresh dp(36) square params replace the back button's own, then rule 9
        // (ALIGN_PARENT_LEFT), rule 15 (CENTER_VERTICAL) and a dp(10) left margin place it at the
        // parent's left edge, centered vertically, provided the parent is a RelativeLayout.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(this.activity.dp(36), this.activity.dp(36));
        backParams.leftMargin = this.activity.dp(10);
        backParams.addRule(9);
        backParams.addRule(15);
        this.activity.backButton.setLayoutParams(backParams);
        // Arguments run left, top, right, bottom, so only a dp(10) top gap is set on the table
        // container.
        this.activity.tableContainer.setPadding(0, this.activity.dp(10), 0, 0);
        // The table gets dp(10) of padding on every side, and each cell label then adds its own
        // dp(4) padding.
        this.activity.readingTable.setPadding(this.activity.dp(10), this.activity.dp(10), this.activity.dp(10), this.activity.dp(10));
        // Every cell label gets the same three calls: dp(4) padding on all sides, sp(14) text in
        // pixel units, and the regular typeface; a new row must repeat all three to match the
        // others.
        this.activity.tab1Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab1Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab1Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab1Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab1Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab1Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab2Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab2Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab2Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab2Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab2Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab2Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab3Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab3Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab3Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab3Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab3Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab3Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab4Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab4Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab4Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab4Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab4Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab4Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab5Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab5Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab5Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab5Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab5Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab5Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab6Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab6Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab6Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab6Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab6Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab6Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab7Index1Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab7Index1Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab7Index1Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        this.activity.tab7Index2Label.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
        this.activity.tab7Index2Label.setTextSize(0, this.activity.sp(14));
        this.activity.tab7Index2Label.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // Only a dp(10) top gap separates the exit button row from the table.
        this.activity.buttonsLayout.setPadding(0, this.activity.dp(10), 0, 0);
        // The exit button is dp(120) by dp(28) with sp(16) text, larger than the table's sp(14).
        this.activity.exitButton.getLayoutParams().width = this.activity.dp(120);
        this.activity.exitButton.getLayoutParams().height = this.activity.dp(28);
        this.activity.exitButton.setTextSize(0, this.activity.sp(16));
        this.activity.exitButton.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
    }
}
