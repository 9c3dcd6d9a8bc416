/*
 * Implements InputStateListener for the loanAmountInput field of APRCalculatorActivity:
 * onTextEntered reports overlong text through showInputError, and onTextCleared hides
 * loanResultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class APRAmountWatcher implements InputStateListener{
	final APRCalculatorActivity activity;
	
	APRAmountWatcher(APRCalculatorActivity parent) {
		activity = parent;
	}

	@Override
	public void onTextEntered() {
		if((activity.loanAmountInput.getText().toString()) != null &&
				!(activity.loanAmountInput.getText().toString()).equalsIgnoreCase("")) {
			// The limit counts characters, not value: 19 digits show the error and 18 pass.
			if((activity.loanAmountInput.getText().toString().length() > 18)) {
				activity.showInputError(activity.loanAmountInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
		}		
	}
	
	@Override
	public void onTextCleared() {activity.loanResultsLayout.setVisibility(View.GONE);}
}
