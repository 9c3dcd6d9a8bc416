/*
 * Validates the interest rate as it is typed. When the field is emptied it hides resultsRow, so a
 * result computed from the old rate no longer shows.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RecurringDepositInterestCheck implements InputStateListener {
    final RecurringDepositCalculator calculator;
    RecurringDepositInterestCheck(RecurringDepositCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void onTextCleared() {
        calculator.resultsRow.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // Empty text and a lone "." are skipped so a decimal can be started without an error.
        // Otherwise, text that isValidNumber rejects, or that parseNumber reads above 100, shows
        // the error. Because || short-circuits, parseNumber runs only on text isValidNumber
        // accepted, so "100" passes and "100.5" fails.
        if ((calculator.interestRateInput.getText().toString() != null) &&
                (!calculator.interestRateInput.getText().toString().equalsIgnoreCase("")) &&
                (!calculator.interestRateInput.getText().toString().equalsIgnoreCase(".")) &&
                ((!calculator.isValidNumber(calculator.interestRateInput.getText().toString())) ||
                        (calculator.parseNumber(calculator.interestRateInput.getText().toString()) > 100.0D) ))
        {
            calculator.showInputError(calculator.interestRateInput,
                    R.string.error_interest_overflow__heading,
                    R.string.error_interest_overflow_subHeading);
        }
    }
}
