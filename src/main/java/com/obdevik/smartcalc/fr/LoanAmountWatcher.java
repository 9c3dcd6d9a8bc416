/*
 * Implements InputStateListener for loanAmountInput of LoanCalculatorActivity: onTextEntered
 * reports text longer than 18 characters with the amount-overflow strings, and onTextCleared hides
 * resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanAmountWatcher implements InputStateListener{
	final LoanCalculatorActivity activity;
	
	LoanAmountWatcher(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if(activity.loanAmountInput.getText().toString() != null && !activity.loanAmountInput.getText().toString().equalsIgnoreCase("")) {
			// Length counts characters, so a 19-digit amount shows the error and 18 digits pass.
			if((activity.loanAmountInput.getText().toString().length() > 18)) {
				activity.showInputError(activity.loanAmountInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
		}
	}
	
	@Override
	public void onTextCleared() {activity.resultsLayout.setVisibility(View.GONE);}
}
