/*
 * Sets up the wealth calculator list screen. It sizes the header, title and back button, then
 * creates a SimpleItemBuilder and gives it a WealthListClickListener bound to this thread. It then
 * adds one view per calculator to the list container. The same builder and listener serve all
 * eight items, and each view is built with the ListItem value that the click listener switches on.
 */
package com.obdevik.smartcalc.fr;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.obdevik.smartcalc.data.ListItem;
import com.obdevik.smartcalc.ui.SimpleItemBuilder;

class WealthListSetupThread extends Thread
{
	final WealthCalculatorListActivity activity;
	
	WealthListSetupThread(WealthCalculatorListActivity parent)
	{
		activity = parent;
	}

	@Override
	public void run()
	{
		// Sizes go through dp and sp to follow the activity's scaling. Text size
		// is given in pixels because sp already returns a scaled value.
		activity.headerLayout.getLayoutParams().height = activity.dp(50);
    	// The title is 22 sp, two less than the 24 sp used on the About screens.
    	activity.logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(22));
    	activity.logoText.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
    	// The back button is a 36 dp square, 10 dp from the left edge and centred vertically in
    	// the header bar.
    	RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(activity.dp(36), activity.dp(36));
    	backButtonParams.leftMargin = activity.dp(10);
    	backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	activity.backButton.setLayoutParams(backButtonParams);   	
		
		activity.listAdapter = new SimpleItemBuilder(activity);
		activity.listAdapter.setListener(new WealthListClickListener(this));
		
		// Items appear in the order they are added, and each pairs a ListItem with a label string
		// resource and an icon drawable.
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_APR_CALCULATOR, activity.getString(R.string.apr), R.drawable.apr));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_CREDIT_CARD_REPAYMENT_CALCULATOR, activity.getString(R.string.credit_card), R.drawable.credit_card));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_DISCOUNT_CALCULATOR, activity.getString(R.string.discount_cal), R.drawable.discount));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_LOAN_CALCULATOR, activity.getString(R.string.loan_cal), R.drawable.loan));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_LOAN_COMPARISON_CALCULATOR, activity.getString(R.string.loan_comparison), R.drawable.loan_comparison));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_RECURRING_DEPOSIT_CALCULATOR, activity.getString(R.string.recurring_cal), R.drawable.recurring));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_RETIREMENT_CALCULATOR, activity.getString(R.string.retirement_cal), R.drawable.retirement));
		activity.listContainer.addView(activity.listAdapter.buildView(ListItem.W_TAX_CALCULATOR, activity.getString(R.string.tax_cal), R.drawable.tax_calculator));
	}
}
