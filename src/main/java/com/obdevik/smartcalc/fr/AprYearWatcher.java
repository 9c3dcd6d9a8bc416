package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Validates the loan-year field. yearValid records whether the year is valid, and the month
 * watcher reads it.
 */
class AprYearWatcher implements InputStateListener
{
	final APRCalculatorActivity activity;
	
	AprYearWatcher(APRCalculatorActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void onTextEntered()
	{
		if( activity.loanYearInput.getText().toString() != null &&
				!activity.loanYearInput.getText().toString().equalsIgnoreCase("") )
		{
			// Values above 100 show an error; 100 itself is accepted.
			if(Integer.parseInt(activity.loanYearInput.getText().toString()) > 100)
			{
				activity.showInputError(activity.loanYearInput, R.string.error_year_overflow_heading, R.string.error_year_overflow_subHeading);
				activity.yearValid = false;
			}
			else
			{
				activity.yearValid = true;
			}
		}
	}
	
	@Override
	public void onTextCleared()
	{
		activity.yearValid =  false;
		// Results stay visible while the month field still holds a valid value
		if(!activity.monthValid)
		{
			activity.loanResultsLayout.setVisibility(View.GONE);
		}
	}
}
