/*
 * Implements InputStateListener for salesTaxInput with the same rules as the percentage-off field:
 * onTextEntered rejects invalid numbers or values above 100 with the interest-overflow strings,
 * and onTextCleared hides resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class DiscountSecondRateWatcher implements InputStateListener{
	final DiscountCalculatorActivity activity;

	DiscountSecondRateWatcher(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if((activity.salesTaxInput.getText().toString()) != null &&
				!(activity.salesTaxInput.getText().toString()).equalsIgnoreCase("") && !(activity.salesTaxInput.getText().toString()).equalsIgnoreCase(".")) {								
			// Because || stops at a rejected number, parseNumber only runs on text isValidNumber
			// accepts; exactly 100 passes.
			if((!activity.isValidNumber((activity.salesTaxInput.getText().toString()))) || 
					(activity.parseNumber((activity.salesTaxInput.getText().toString())) > 100)) {
				activity.showInputError(activity.salesTaxInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			} 
		}		
	}
	
	@Override
	public void onTextCleared() {activity.resultsLayout.setVisibility(View.GONE);}	
}
