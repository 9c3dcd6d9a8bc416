/*
 * Writes the computed APR, monthly payment, total payment and total interest into the result
 * views, then makes the results layout visible.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import java.text.DecimalFormat;

class AprResultsThread extends Thread
{
	final APRCalculatorActivity activity;
	
	AprResultsThread(APRCalculatorActivity parent)
	{
		activity = parent;		
	}
	
	@Override
	public void run() 
	{		
		try 
		{
			// The pattern keeps at least one integer digit and exactly four decimals, so an apr of
			// 7.5 shows as "7.5000%" and 0.25 as "0.2500%".
			activity.decimalFormat = new DecimalFormat("#0.0000");
			
			activity.aprResult.setText(activity.decimalFormat.format(activity.apr)+"%");
			activity.monthlyPaymentLabel2.setText(activity.formatNumber(activity.monthlyPayment));
			activity.totalPaymentLabel2.setText(activity.formatNumber(activity.totalPayment));
			activity.totalInterestLabel2.setText(activity.formatNumber(activity.totalInterest));
			activity.loanResultsLayout.setVisibility(View.VISIBLE);
		}
		catch(Exception e){}	
	}
}
