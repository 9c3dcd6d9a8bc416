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
			// Years above 100 show the error and set yearValid false; 100 or less sets it
			// true.
			if(Integer.parseInt((activity.loanYearInput.getText().toString())) > 100) {
				activity.showInputError(activity.loanYearInput, R.string.error_year_overflow_heading, R.string.error_year_overflow_subHeading);
				activity.yearValid = false;
			} else {
				activity.yearValid = true;
			}
		}
	}
	
	@Override
	public void onTextCleared() {
		// Results hide only if monthValid is also false, so they stay while the month field
		// holds a valid value.
		activity.yearValid = false;
		if(!activity.monthValid)
			activity.resultsLayout.setVisibility(View.GONE);
	}
}
