/*
 * Input listener for the first interest rate field of the loan comparison screen: entered text may
 * show the interest overflow error, and clearing the field hides the results.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanInterestOneWatcher implements InputStateListener{

	final LoanComparisonCalculator calculator;
	
	LoanInterestOneWatcher(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		// Empty text and a lone decimal point are skipped, so typing "." as the first character of
		// a rate such as .5 raises no error before the digits arrive.
		if(calculator.interest1Input.getText().toString()!=null 
				&& !calculator.interest1Input.getText().toString().equalsIgnoreCase("")
				&& !calculator.interest1Input.getText().toString().equalsIgnoreCase(".")){
			// isValidNumber is checked first, so parseNumber only sees numeric text. Any value above 100
			// shows the error; exactly 100 is accepted.
			if(!calculator.isValidNumber(calculator.interest1Input.getText().toString()) ||
					calculator.parseNumber(calculator.interest1Input.getText().toString())>100){
				calculator.showInputError(calculator.interest1Input,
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
