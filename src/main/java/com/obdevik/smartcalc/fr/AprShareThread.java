/*
 * Builds a plain-text summary of the APR inputs and results and passes it to the activity's
 * shareResult. It clears the activity's calculating flag when done, whether or not an exception
 * occurred.
 */
package com.obdevik.smartcalc.fr;

import java.text.DecimalFormat;

class AprShareThread extends Thread
{
	final APRCalculatorActivity activity;
	
	AprShareThread(APRCalculatorActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void run()
	{
		try
		{
			activity.resultText = "Loan Amount: "+activity.loanAmountInput.getText().toString()+"\n";
			activity.resultText += "Closing Cost: "+activity.extraCostInput.getText().toString()+"\n";
			activity.resultText += "Interest Rate: "+activity.interestRateInput.getText().toString()+"% per year \n";
			
			// An empty year or month field is reported as 0, so a year of "5" with an empty month
			// gives "Loan Term: 5 years 0 months".
			String year = (activity.loanYearInput.getText().toString() == null || activity.loanYearInput.getText().toString().equalsIgnoreCase("")) ? "0" : activity.loanYearInput.getText().toString();
			String month = (activity.loanMonthInput.getText().toString() == null || activity.loanMonthInput.getText().toString().equalsIgnoreCase("")) ? "0" : activity.loanMonthInput.getText().toString();			
			activity.resultText += "Loan Term: "+year+" years "+month+" months\n";
			
			activity.resultText += "\nYou have to pay: \n\n";
			
			// Four fixed decimals match the format the results view uses for the APR.
			DecimalFormat format = new DecimalFormat("#0.0000");
			activity.resultText += "APR: "+ format.format(activity.apr)+"%\n";
			activity.resultText += "Monthly payment: "+activity.formatNumber(activity.monthlyPayment)+"\n";
			activity.resultText += "Total payment: "+activity.formatNumber(activity.totalPayment)+"\n";
			activity.resultText += "Total Interest: "+activity.formatNumber(activity.totalInterest)+"\n";
			activity.resultText += "\n\nDownload your own Smart Calculator from "+"https://play.google.com/store/apps/details?id=com.example.smartcalc"+"\n";
			
			activity.shareResult("APR Calculation from Smart Calculator", activity.resultText);
			activity.resultText = null;
		}
		catch(Exception e)
		{
			// Clearing the flag here as well as at the end means a failure anywhere while building
			// or sharing the text still leaves calculating false.
			activity.calculating = false;
			return;
		}
		
		activity.calculating = false;
	}
}
