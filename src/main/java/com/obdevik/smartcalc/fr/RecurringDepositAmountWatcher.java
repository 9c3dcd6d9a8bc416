/*
 * Input listener for the recurring deposit's initial amount: entries longer than 18 characters
 * show the amount overflow error. Clearing the field does nothing here.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.util.InputStateListener;

class RecurringDepositAmountWatcher implements InputStateListener{

	final RecurringDepositCalculator calculator;
	
	RecurringDepositAmountWatcher(RecurringDepositCalculator calculator){
		this.calculator = calculator;
	}
	@Override
	public void onTextEntered() {
		if(calculator.initialAmountInput.getText().toString()!=null && 
				!calculator.initialAmountInput.getText().toString().equalsIgnoreCase("")
				&& calculator.initialAmountInput.getText().toString().length()>18){
			calculator.showInputError(calculator.initialAmountInput,
					R.string.error_amount_overflow__heading
					, R.string.error_amount_overflow_subHeading);
		}		
	}
	/**
	 * Unlike the loan comparison watchers, clearing leaves the result views as they are.
	 */
	@Override
	public void onTextCleared() {
		
	}

}
