package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Month counterpart of RecurringDepositYearCheck. monthValid is true only while the month field
 * holds an accepted value.
 */
class RecurringDepositMonthCheck implements InputStateListener {
    final RecurringDepositCalculator calculator;
    RecurringDepositMonthCheck(RecurringDepositCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void onTextCleared() {
        // Hidden only if the year field has no accepted value either, so a valid year keeps the
        // results row shown.
        calculator.monthValid = false;
        if (!calculator.yearValid) {
            calculator.resultsRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextEntered() {
        if ((calculator.loanMonthInput.getText().toString() != null) &&
                (!calculator.loanMonthInput.getText().toString().equalsIgnoreCase("")))
        {
            // Months run up to 12. 13 shows the error and clears monthValid.
            if (Integer.parseInt(calculator.loanMonthInput.getText().toString()) > 12)
            {
                calculator.showInputError(calculator.loanMonthInput,
                        R.string.error_month_overflow_heading,
                        R.string.error_month_overflow_subHeading);
                calculator.monthValid = false;
            }
            else {
                calculator.monthValid = true;
            }
        }
    }
}
