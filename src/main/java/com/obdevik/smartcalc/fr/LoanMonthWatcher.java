package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanMonthWatcher implements InputStateListener{
	final LoanCalculatorActivity activity;
	
	LoanMonthWatcher(LoanCalculatorActivity loanCalculatorActivity) {
		activity = loanCalculatorActivity;
	}

	@Override
	public void onTextEntered() {
		if(activity.loanMonthInput.getText().toString() != null && 
				!activity.loanMonthInput.getText().toString().equalsIgnoreCase("")) {
			// Months above 12 show the error and set monthValid false; 12 or less sets it
			// true.
			if(Integer.parseInt((activity.loanMonthInput.getText().toString())) > 12) {
				activity.showInputError(activity.loanMonthInput, R.string.error_month_overflow_heading, R.string.error_month_overflow_subHeading);
				activity.monthValid = false;
			} else {
				activity.monthValid = true;
			}
		}
	}
	
	@Override
	public void onTextCleared() {
		// Results hide only if yearValid is also false, so they stay while the year field
		// holds a valid value.
		activity.monthValid = false;
		if(!activity.yearValid)
			activity.resultsLayout.setVisibility(View.GONE);
	}
}
