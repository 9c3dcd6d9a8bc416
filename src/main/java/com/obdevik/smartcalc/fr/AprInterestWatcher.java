/*
 * Checks the APR screen's interest-rate field as the user types, and hides the loan results once
 * the field is cleared.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class AprInterestWatcher implements InputStateListener
{
	final APRCalculatorActivity activity;
	
	AprInterestWatcher(APRCalculatorActivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void onTextEntered()
	{
		// Empty text and a lone "." are skipped, so a rate still being typed, such as "." before
		// "5", raises no error.
		if( activity.interestRateInput.getText().toString() != null &&
				!activity.interestRateInput.getText().toString().equalsIgnoreCase("") &&
				!activity.interestRateInput.getText().toString().equalsIgnoreCase(".") )
		{
			// Rate must be a number of at most 100 percent
			if(!activity.isValidNumber(activity.interestRateInput.getText().toString()) || activity.parseNumber(activity.interestRateInput.getText().toString()) > 100.0)
			{
				activity.showInputError(activity.interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
			}
		}
	}
	
	@Override
	public void onTextCleared()
	{
		// Results computed from earlier inputs are hidden.
		activity.loanResultsLayout.setVisibility(View.GONE);
	}
}
