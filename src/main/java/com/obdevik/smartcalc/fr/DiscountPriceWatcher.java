/*
 * Implements InputStateListener for priceInput of DiscountCalculatorActivity: onTextEntered
 * reports text over 18 characters through showInputError with the amount-overflow strings, and
 * onTextCleared hides resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class DiscountPriceWatcher implements InputStateListener{
	final DiscountCalculatorActivity activity;
	
	DiscountPriceWatcher(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if((activity.priceInput.getText().toString()) != null &&
				!(activity.priceInput.getText().toString()).equalsIgnoreCase("")) {
			// A 19-character price shows the error; 18 characters pass whatever their value.
			if((activity.priceInput.getText().toString().length() > 18)) {
				activity.showInputError(activity.priceInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
		}		
	}
	
	@Override
	public void onTextCleared() {activity.resultsLayout.setVisibility(View.GONE);}
}
