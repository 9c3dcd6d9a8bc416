/*
 * Opens the calculator screen that matches the tapped list item. Each of the eight W_ items maps
 * to one activity class, which is passed to the list activity's openActivity through the setup
 * thread that created this listener.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.data.ListItem;
import com.obdevik.smartcalc.ui.SimpleItemListener;

class WealthListClickListener implements SimpleItemListener
{
	/**
	 * Kept only to reach the activity that openActivity is called on.
	 */
	final WealthListSetupThread setupThread;
	
	WealthListClickListener(WealthListSetupThread parent)
	{
		setupThread = parent;
	}
	
	@Override
	public void onItemSelected(ListItem listItem)
	{
		switch(listItem)
		{
			case W_APR_CALCULATOR:
				setupThread.activity.openActivity(APRCalculatorActivity.class);
				break;
				
			case W_CREDIT_CARD_REPAYMENT_CALCULATOR:
				setupThread.activity.openActivity(CreditCardRepaymentActivity.class);
				break;
				
			case W_DISCOUNT_CALCULATOR:
				setupThread.activity.openActivity(DiscountCalculatorActivity.class);
				break;
				
			case W_LOAN_CALCULATOR:
				setupThread.activity.openActivity(LoanCalculatorActivity.class);
				break;				
				
			case W_LOAN_COMPARISON_CALCULATOR:
				setupThread.activity.openActivity(LoanComparisonCalculator.class);
				break;
				
			case W_RECURRING_DEPOSIT_CALCULATOR:
				setupThread.activity.openActivity(RecurringDepositCalculator.class);
				break;
				
			case W_RETIREMENT_CALCULATOR:
				setupThread.activity.openActivity(RetirementCalculatorActivity.class);
				break;
				
			case W_TAX_CALCULATOR:
				setupThread.activity.openActivity(TaxCalculatorActivity.class);
				break;

			// Items without a case here open nothing.
			default:
				break;
		}
	}
}
