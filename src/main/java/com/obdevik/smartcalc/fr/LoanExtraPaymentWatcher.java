/*
 * Implements InputStateListener for extraPaymentInput: onTextEntered reports text over 18
 * characters with the amount-overflow strings, and onTextCleared hides only extraResultsLayout,
 * leaving the main loan results shown.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanExtraPaymentWatcher implements InputStateListener{
	final LoanCalculatorActivity activity;
	
	LoanExtraPaymentWatcher(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if(activity.extraPaymentInput.getText().toString() != null && !activity.extraPaymentInput.getText().toString().equalsIgnoreCase("")) {
			// Same 18-character limit as the loan amount, so 19 characters show the error.
			if((activity.extraPaymentInput.getText().toString().length() > 18)) {
				activity.showInputError(activity.extraPaymentInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
			}
		}
	}
	
	@Override
	public void onTextCleared() {activity.extraResultsLayout.setVisibility(View.GONE);}
}
