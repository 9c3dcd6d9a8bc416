/*
 * Guards the saved balance field the same way RetirementSalaryCheck guards salary. Over 18
 * characters brings up the amount-overflow error, and clearing the field hides resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementSavedBalanceCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementSavedBalanceCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // Length counts every character, including a decimal point, so "1234567890123456.78" at 19
        // characters shows the error.
        if ((activity.savedBalanceEdit.getText().toString() != null) &&
                (!activity.savedBalanceEdit.getText().toString().equalsIgnoreCase("")) &&
                (activity.savedBalanceEdit.getText().toString().length() > 18))
        {
            activity.showInputError(activity.savedBalanceEdit,
                    R.string.error_amount_overflow__heading,
                    R.string.error_amount_overflow_subHeading);
        }
    }
}
