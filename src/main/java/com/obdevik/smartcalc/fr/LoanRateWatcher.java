/*
 * Implements InputStateListener for interestRateInput: onTextEntered reports a rate that is not a
 * valid number or is above 100 with the interest-overflow strings, and onTextCleared hides
 * resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanRateWatcher implements InputStateListener{
	final LoanCalculatorActivity activity;
	
	LoanRateWatcher(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		// Empty text and a lone "." are skipped, so a rate typed as ".5" is not flagged at its
		// first character; isValidNumber runs before parseNumber, which sees only accepted text.
		if(activity.interestRateInput.getText().toString() != null && !activity.interestRateInput.getText().toString().equalsIgnoreCase("") &&
				!activity.interestRateInput.getText().toString().equalsIgnoreCase(".")) {
			// Text that isValidNumber rejects, or a rate above 100, shows the interest error; exactly
			// 100 passes.
			if((!activity.isValidNumber((activity.interestRateInput.getText().toString())) || (activity.parseNumber(activity.interestRateInput.getText().toString()) > 100))) {
				activity.showInputError(activity.interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			}
		}
	}
	
	@Override
	public void onTextCleared() {activity.resultsLayout.setVisibility(View.GONE);}
}
