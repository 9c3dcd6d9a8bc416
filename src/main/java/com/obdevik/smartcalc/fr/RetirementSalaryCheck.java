/*
 * Raises the amount-overflow error when the monthly salary text passes 18 characters. Clearing the
 * field hides resultsLayout, so a result from the old salary disappears.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementSalaryCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementSalaryCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // The value is never parsed here: 18 characters pass and a 19th character shows the error,
        // whatever it is.
        if ((activity.monthlySalaryEdit.getText().toString() != null) &&
                (!activity.monthlySalaryEdit.getText().toString().equalsIgnoreCase("")) &&
                (activity.monthlySalaryEdit.getText().toString().length() > 18))
        {
            activity.showInputError(activity.monthlySalaryEdit,
                    R.string.error_amount_overflow__heading,
                    R.string.error_amount_overflow_subHeading);
        }
    }
}
