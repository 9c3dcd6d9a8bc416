/*
 * Hides resultsLayout when the years-left field is cleared, and shows the year-overflow error once
 * the field holds a whole number above 100.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class RetirementYearsCheck implements InputStateListener {
    final RetirementCalculatorActivity activity;
    RetirementYearsCheck(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // 100 passes and 101 shows the error. Text that parseInt cannot read, such as "5.5" or a
        // value past int range, throws NumberFormatException out of this call.
        if ((activity.yearsLeftEdit.getText().toString() != null) &&
                (!activity.yearsLeftEdit.getText().toString().equalsIgnoreCase("")) &&
                (Integer.parseInt(activity.yearsLeftEdit.getText().toString()) > 100))
        {
            activity.showInputError(activity.yearsLeftEdit,
                    R.string.error_year_overflow_heading,
                    R.string.error_year_overflow_subHeading);
        }
    }
}
