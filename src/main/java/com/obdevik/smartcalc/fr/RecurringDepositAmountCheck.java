/*
 * Watches the calculator's monthlyDepositInput and calls showInputError with the amount-overflow
 * heading and subheading once its text exceeds 18 characters. Clearing the field is ignored and
 * leaves resultsRow as it is.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.util.InputStateListener;

class RecurringDepositAmountCheck implements InputStateListener {
    final RecurringDepositCalculator calculator;
    RecurringDepositAmountCheck(RecurringDepositCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void onTextCleared() {
        /* Do nothing */
    }

    @Override
    public void onTextEntered() {
        // Only the character count is checked, so "123456789012345678" (18 characters) passes and
        // any 19-character text, digits or not, shows the error.
        if ((calculator.monthlyDepositInput.getText().toString() != null) &&
                (!calculator.monthlyDepositInput.getText().toString().equalsIgnoreCase("")) &&
                (calculator.monthlyDepositInput.getText().toString().length() > 18))
        {
            calculator.showInputError(calculator.monthlyDepositInput,
                    R.string.error_amount_overflow__heading,
                    R.string.error_amount_overflow_subHeading);
        }
    }
}
