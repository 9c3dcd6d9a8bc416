/*
 * Validates the interest rate field of a CreditCardRepaymentActivity as text is entered, using the
 * activity's isValidNumber and parseNumber helpers, and hides the results when that field is
 * cleared.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class CreditCardInterestValidator implements InputStateListener {
    final CreditCardRepaymentActivity activity;

    CreditCardInterestValidator(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void onTextEntered() {
        // A lone "." is let through unchecked; any other text that isValidNumber rejects, or that
        // parses above 100.0, shows the error, so 100 passes and 100.01 does not, and parseNumber
        // only runs on text that isValidNumber accepted.
        if (this.activity.interestRateInput.getText().toString() != null && !this.activity.interestRateInput.getText().toString().equalsIgnoreCase("") && !this.activity.interestRateInput.getText().toString().equalsIgnoreCase(".") && (!this.activity.isValidNumber(this.activity.interestRateInput.getText().toString()) || this.activity.parseNumber(this.activity.interestRateInput.getText().toString()) > 100.0d)) {
            this.activity.showInputError(this.activity.interestRateInput, R.string.error_interest_overflow__heading, R.string.error_interest_overflow_subHeading);
        }
    }

    @Override
    public void onTextCleared() {
        // Clearing the rate hides the results.
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
