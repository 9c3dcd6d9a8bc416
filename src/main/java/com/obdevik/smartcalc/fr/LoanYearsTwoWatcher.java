/*
 * Input listener for the second loan term in years: a typed value above 100 shows the year
 * overflow error, and clearing the field hides the results.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanYearsTwoWatcher implements InputStateListener{

	final LoanComparisonCalculator calculator;
	
	LoanYearsTwoWatcher(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		if(calculator.loanYear2Input.getText().toString()!=null && 
				!calculator.loanYear2Input.getText().toString().equalsIgnoreCase("")){
			
			// Integer.parseInt expects whole-number text and throws NumberFormatException
			// otherwise; for example 150 shows the error, 30 passes.
			if(Integer.parseInt(calculator.loanYear2Input.getText().toString())>100){
				calculator.showInputError(calculator.loanYear2Input,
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
