package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanYearWatcher implements InputStateListener{
	final LoanCalculatorActivity activity;
	
	LoanYearWatcher(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if(activity.loanYearInput.getText().toString() != null && 
				!activity.loanYearInput.getText().toString().equalsIgnoreCase("")) {
			// Years above 100 show the error and set isSavingInput false; 100 or less sets it
			// true.
			if(Integer.parseInt((activity.loanYearInput.getText().toString())) > 100) {
				activity.showInputError(activity.loanYearInput, R.string.error_year_overflow_heading, R.string.error_year_overflow_subHeading);
				activity.isSavingInput = false;
			} else {
				activity.isSavingInput = true;
			}
		}
	}
	
	@Override
	public void onTextCleared() {
		// Results hide only if isSendingEmail is also false, so they stay while the month field
		// holds a valid value.
		activity.isSavingInput = false;
		if(!activity.isSendingEmail)
			activity.resultsLayout.setVisibility(View.GONE);
	}
}
