package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Validates the loan-month field. monthValid records whether the month is valid, and the year
 * watcher reads it before hiding results.
 */
class AprMonthWatcher implements InputStateListener
{
	final APRCalculatorActivity activity;
	
	AprMonthWatcher(APRCalculatorActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void onTextEntered()
	{
		if( activity.loanMonthInput.getText().toString() != null &&
				!activity.loanMonthInput.getText().toString().equalsIgnoreCase("") )
		{
			// Values above 12 show an error; 12 itself is accepted.
			if(Integer.parseInt(activity.loanMonthInput.getText().toString()) > 12)
			{
				activity.showInputError(activity.loanMonthInput, R.string.error_month_overflow_heading, R.string.error_month_overflow_subHeading);
				activity.monthValid = false;
			}
			else
			{
				activity.monthValid = true;
			}
		}
	}
	
	@Override
	public void onTextCleared()
	{
		activity.monthValid = false;
		// Results stay visible while the year field still holds a valid value
		if(!activity.yearValid)
		{
			activity.loanResultsLayout.setVisibility(View.GONE);
		}
	}
}
