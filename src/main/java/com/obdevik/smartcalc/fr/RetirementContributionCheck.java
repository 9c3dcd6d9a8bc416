/*
 * Validates the contribution percentage as it is typed and reuses the interest-overflow error
 * strings. It hides resultsLayout whenever the field is cleared, so earlier results are not left
 * showing.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementContributionCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementContributionCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // Blank text and a bare "." are let through while a decimal is being typed. Any other text
        // shows the error if isValidNumber rejects it or parseNumber gives more than 100, so "100"
        // is accepted and "100.01" is not.
        if ((activity.contributionEdit.getText().toString() != null) &&
                (!activity.contributionEdit.getText().toString().equalsIgnoreCase("")) &&
                (!activity.contributionEdit.getText().toString().equalsIgnoreCase(".")) &&
                ((!activity.isValidNumber(activity.contributionEdit.getText().toString())) ||
                        (activity.parseNumber(activity.contributionEdit.getText().toString()) > 100.0D) ))
        {
            activity.showInputError(activity.contributionEdit,
                    R.string.error_interest_overflow__heading,
                    R.string.error_interest_overflow_subHeading);
        }
    }
}
