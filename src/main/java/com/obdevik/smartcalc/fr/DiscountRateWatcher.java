/*
 * Implements InputStateListener for percentageOffInput: onTextEntered reports text that is not a
 * valid number or exceeds 100 with the interest-overflow strings, and onTextCleared hides the
 * resultsLayout that the other discount watchers also hide.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class DiscountRateWatcher implements InputStateListener{
	final DiscountCalculatorActivity activity;
	
	DiscountRateWatcher(DiscountCalculatorActivity discountCalculatorActivity) {
		activity = discountCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		// Empty text and a lone "." skip both checks, so typing ".5" raises no error at its first
		// character; || calls isValidNumber first, so parseNumber only sees text it accepts.
		if((activity.percentageOffInput.getText().toString()) != null &&
				!(activity.percentageOffInput.getText().toString()).equalsIgnoreCase("") && !(activity.percentageOffInput.getText().toString()).equalsIgnoreCase(".")) {	
			// Text that isValidNumber rejects, or a value above 100, shows the percentage error;
			// exactly 100 passes.
			if((!activity.isValidNumber((activity.percentageOffInput.getText().toString()))) || 
					(activity.parseNumber((activity.percentageOffInput.getText().toString())) > 100)) {
				activity.showInputError(activity.percentageOffInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			} 
		}		
	}
	
	@Override
	public void onTextCleared() {activity.resultsLayout.setVisibility(View.GONE);}	
}
