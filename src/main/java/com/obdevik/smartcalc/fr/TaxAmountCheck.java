/*
 * Hides resultsLayout when the price field is cleared, and raises the amount-overflow error once
 * the price text runs past 18 characters.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class TaxAmountCheck implements InputStateListener {
    final TaxCalculatorActivity activity;
    TaxAmountCheck(TaxCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextCleared() {
        activity.resultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextEntered() {
        // The price is never parsed; only length counts, so 18 characters pass and any
        // 19-character text shows the error.
        if ((activity.priceEdit.getText().toString() != null) &&
                (!activity.priceEdit.getText().toString().equalsIgnoreCase("")) &&
                (activity.priceEdit.getText().toString().length() > 18))
        {
            activity.showInputError(activity.priceEdit,
                    R.string.error_amount_overflow__heading,
                    R.string.error_amount_overflow_subHeading);
        }
    }
}
