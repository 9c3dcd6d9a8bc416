package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Keeps yearValid true only while the year field holds an accepted value.
 * RecurringDepositMonthCheck does the same with monthValid.
 */
class RecurringDepositYearCheck implements InputStateListener {
    final RecurringDepositCalculator calculator;
    RecurringDepositYearCheck(RecurringDepositCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void onTextCleared() {
        // The results row is hidden only if the month field has no accepted value either, so one
        // valid period field keeps it shown.
        calculator.yearValid = false;
        if (!calculator.monthValid) {
            calculator.resultsRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextEntered() {
        if ((calculator.loanYearInput.getText().toString() != null) &&
                (!calculator.loanYearInput.getText().toString().equalsIgnoreCase("")))
        {
            // Reached only with non-empty text. 100 years is accepted, and 101 shows the error and
            // clears yearValid.
            if (Integer.parseInt(calculator.loanYearInput.getText().toString()) > 100)
            {
                calculator.showInputError(calculator.loanYearInput,
                        R.string.error_year_overflow_heading,
                        R.string.error_year_overflow_subHeading);
                calculator.yearValid = false;
            }
            else {
                calculator.yearValid = true;
            }
        }
    }
}
