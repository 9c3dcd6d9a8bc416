/*
 * Input listener for the second interest rate field: text rejected by isValidNumber, or parsed
 * above 100, shows the interest overflow error, and clearing the field hides the results.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanInterestTwoWatcher implements InputStateListener{

	final LoanComparisonCalculator calculator;
	
	LoanInterestTwoWatcher(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		if(calculator.interest2Input.getText().toString()!=null && 
				!calculator.interest2Input.getText().toString().equalsIgnoreCase("")
				&& !calculator.interest2Input.getText().toString().equalsIgnoreCase(".")){
			// isValidNumber runs first and || short-circuits, so parseNumber is reached only for
			// text it accepts; 100.5 shows the error, 100 does not.
			if(!calculator.isValidNumber(calculator.interest2Input.getText().toString()) ||
					calculator.parseNumber(calculator.interest2Input.getText().toString())>100){
				calculator.showInputError(calculator.interest2Input,
						R.string.error_interest_overflow__heading
						, R.string.error_interest_overflow_subHeading);
			}
		}
	}

	@Override
	public void onTextCleared() {
		calculator.resultsLayout.setVisibility(View.GONE);
	}
	
}
