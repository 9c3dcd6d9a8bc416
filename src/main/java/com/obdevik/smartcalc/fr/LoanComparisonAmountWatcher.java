/*
 * Input listener for the loan comparison amount field: entries longer than 18 characters show the
 * amount overflow error, and clearing the field hides the results.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class LoanComparisonAmountWatcher implements InputStateListener{

	final LoanComparisonCalculator calculator;
	
	LoanComparisonAmountWatcher(LoanComparisonCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		// Only the length is checked here, so a 19-character entry such as 1234567890123456789
		// shows the error whatever its digits are.
		if(calculator.loanAmountInput.getText().toString()!=null && 
				!calculator.loanAmountInput.getText().toString().equalsIgnoreCase("")
				&& calculator.loanAmountInput.getText().toString().length()>18){
			calculator.showInputError(calculator.loanAmountInput,
					R.string.error_amount_overflow__heading
					, R.string.error_amount_overflow_subHeading);
		}
	}

	@Override
	public void onTextCleared() {
		calculator.resultsLayout.setVisibility(View.GONE);
	}
	
}
