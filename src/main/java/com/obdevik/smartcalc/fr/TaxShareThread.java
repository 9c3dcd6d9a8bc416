/*
 * Builds a plain-text summary of the tax screen's inputs and shown results and hands it to the
 * activity's shareResult. It clears the busy flag on both the normal path and the exception path.
 */
package com.obdevik.smartcalc.fr;

class TaxShareThread extends Thread
{
	final TaxCalculatorActivity activity;
	
	TaxShareThread(TaxCalculatorActivity parent)
	{
		activity = parent;		
	}
	
	@Override
	public void run() 
	{	
		try
		{
			activity.unusedText = "Price Tag: "+activity.priceEdit.getText().toString()+"\n";
			activity.unusedText += "Percent Up: "+activity.percentageOffText+"\n";		
			activity.unusedText += "Sales Tax: "+activity.salesTaxText+"\n";		
			activity.unusedText += "\nAfter Smart Calculation: \n\n";		
			// Result lines are read back from the displayed text views, so the summary matches
			// exactly what the screen shows.
			activity.unusedText += "Savings: "+activity.savingsResultText.getText().toString()+"\n";
			activity.unusedText += "Tax: "+activity.taxResultText.getText().toString()+"\n";
			activity.unusedText += "Total Payment: "+activity.totalPaymentLabel2.getText().toString()+"\n";
			activity.unusedText += "\n\nDownload your own Smart Calculator from "+"https://play.google.com/store/apps/details?id=com.example.smartcalc"+"\n";
			activity.shareResult("Tax Calculation from Smart Calculator", activity.unusedText);
			activity.unusedText = null;
		}
		catch(Exception e)
		{
			activity.busy = false;
			return;
		}
		
		activity.busy = false;
	}
}
