/*
 * Watches the activity's extraCostInput and raises the amount-overflow error when its text grows
 * past 18 characters. Clearing the field changes nothing.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.util.InputStateListener;

class AprAmountCheck implements InputStateListener {
    final APRCalculatorActivity activity;
    AprAmountCheck(APRCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        /* Nothing to do here */
    }

    @Override
    public void onTextEntered() {
        // Only the length is tested, not the value: 18 characters pass, the 19th shows the error,
        // and empty text is skipped.
        if ((activity.extraCostInput.getText().toString() != null) &&
                (!activity.extraCostInput.getText().toString().equalsIgnoreCase("")) &&
                (activity.extraCostInput.getText().toString().length() > 18))
        {
            activity.showInputError(activity.extraCostInput,
                    R.string.error_amount_overflow__heading,
                    R.string.error_amount_overflow_subHeading);
        }
    }
}
