/*
 * Builds a plain-text summary of the discount inputs and results in activity.priceText, hands it
 * to activity.shareResult with a fixed subject, then clears priceText. It runs as a Thread, and
 * busy is reset to false whether the build succeeds or throws.
 */
package com.obdevik.smartcalc.fr;

class DiscountShareSender extends Thread {
	final DiscountCalculatorActivity activity;
	
	DiscountShareSender(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}
	
	@Override
	public void run() {			
		try {
			activity.priceText = "Price Tag: " + activity.priceInput.getText().toString()+"\n";
			// Percent Off and Sales Tax come from the activity's percentageText and salesTaxText
			// fields rather than from input views as Price Tag does, so those fields must be set
			// before this runs.
			activity.priceText += "Percent Off: "+activity.percentageText+ "\n";
			activity.priceText += "Sales Tax: "+activity.salesTaxText + "\n";
			activity.priceText += "\nAfter Smart Calculation: \n\n";
			activity.priceText += "Savings: " + activity.savingsResult.getText().toString() + "\n";
			activity.priceText += "Tax: " + activity.taxResult.getText().toString() + "\n";
			activity.priceText += "Total Payment: " + activity.totalPaymentResult.getText().toString() + "\n";
		    activity.priceText += "\n\nDownload your own Smart Calculator from "+"https://play.google.com/store/apps/details?id=com.obdevik.smartcalc.fr"+"\n";
			activity.shareResult("Discount Calculation from Smart Calculator", activity.priceText);
			// priceText is cleared only after shareResult returns; an exception leaves the partial
			// text in place.
			activity.priceText = null;
		} catch (Exception exc) {
			activity.busy = false;
		}
		activity.busy = false;
	}
}
