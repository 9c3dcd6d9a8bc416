/*
 * Checks the expected return rate as it is typed. Text that is not a valid number, or that exceeds
 * 100, raises the interest-overflow error, and emptying the field hides resultsLayout.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementReturnRateCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementReturnRateCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // Text "" and "." are skipped so typing can begin with a decimal point. "7.5" passes,
        // while "150" or text that isValidNumber rejects shows the error.
        if ((activity.returnRateEdit.getText().toString() != null) &&
                (!activity.returnRateEdit.getText().toString().equalsIgnoreCase("")) &&
                (!activity.returnRateEdit.getText().toString().equalsIgnoreCase(".")) &&
                ((!activity.isValidNumber(activity.returnRateEdit.getText().toString())) ||
                        (activity.parseNumber(activity.returnRateEdit.getText().toString()) > 100.0D) ))
        {
            activity.showInputError(activity.returnRateEdit,
                    R.string.error_interest_overflow__heading,
                    R.string.error_interest_overflow_subHeading);
        }
    }
}
