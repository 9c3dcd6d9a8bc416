/*
 * Applies the same rate rule to percentageOffEdit. Clearing it hides resultsLayout, and entering
 * text that isValidNumber rejects, or that parseNumber reads above 100, reports the
 * interest-overflow error.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class TaxRateCheck implements InputStateListener {
    final TaxCalculatorActivity activity;
    TaxRateCheck(TaxCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // The test is strictly greater than 100, so a 100 percent value is still accepted: "100"
        // passes and "101" shows the error.
        if ((activity.percentageOffEdit.getText().toString() != null) &&
                (!activity.percentageOffEdit.getText().toString().equalsIgnoreCase("")) &&
                (!activity.percentageOffEdit.getText().toString().equalsIgnoreCase(".")) &&
                ((!activity.isValidNumber(activity.percentageOffEdit.getText().toString())) ||
                        (activity.parseNumber(activity.percentageOffEdit.getText().toString()) > 100.0D) ))
        {
            activity.showInputError(activity.percentageOffEdit,
                    R.string.error_interest_overflow__heading,
                    R.string.error_interest_overflow_subHeading);
        }
    }
}
