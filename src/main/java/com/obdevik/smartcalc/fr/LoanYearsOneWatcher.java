/*
 * Input listener for the first loan term in years: a typed value above 100 shows the year overflow
 * error, and clearing the field hides the results.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanYearsOneWatcher implements InputStateListener{

	final LoanComparisonCalculator calculator;
	
	LoanYearsOneWatcher(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		if(calculator.loanYear1Input.getText().toString()!=null && !
				calculator.loanYear1Input.getText().toString().equalsIgnoreCase("")
				){
			// Integer.parseInt expects whole-number text and throws NumberFormatException
			// otherwise; 101 shows the error, 100 does not.
			if(	Integer.parseInt(calculator.loanYear1Input.getText().toString())>100){
				calculator.showInputError(calculator.loanYear1Input,
						R.string.error_year_overflow_heading
						, R.string.error_year_overflow_subHeading);
			}
		}
	}

	@Override
	public void onTextCleared() {
		calculator.resultsLayout.setVisibility(View.GONE);
	}
	
}
