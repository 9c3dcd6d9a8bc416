/*
 * Raises the interest-overflow error when the employer match text is not a valid number or exceeds
 * 100, and hides resultsLayout when the field is emptied.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementEmployerMatchCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementEmployerMatchCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // The "" and "." exclusions keep a half-typed decimal quiet. After them, ||
        // short-circuits, so parseNumber sees only text isValidNumber has accepted: "55.5" passes
        // and "101" shows the error.
        if ((activity.empMatchEdit.getText().toString() != null) &&
                (!activity.empMatchEdit.getText().toString().equalsIgnoreCase("")) &&
                (!activity.empMatchEdit.getText().toString().equalsIgnoreCase(".")) &&
                ((!activity.isValidNumber(activity.empMatchEdit.getText().toString())) ||
                        (activity.parseNumber(activity.empMatchEdit.getText().toString()) > 100.0D) ))
        {
            activity.showInputError(activity.empMatchEdit,
                    R.string.error_interest_overflow__heading,
                    R.string.error_interest_overflow_subHeading);
        }
    }
}
