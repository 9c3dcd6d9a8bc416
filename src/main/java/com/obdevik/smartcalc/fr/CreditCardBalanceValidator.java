/*
 * Checks the balance field of a CreditCardRepaymentActivity as text is entered, showing the
 * overflow error when it holds more than 18 characters, and hides the results when the field is
 * cleared; unlike the payment validator it changes no selection flag.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class CreditCardBalanceValidator implements InputStateListener {
    final CreditCardRepaymentActivity activity;

    CreditCardBalanceValidator(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void onTextEntered() {
        // The limit counts raw characters, so grouping separators and a decimal point count toward
        // the 18; for example "1,000,000" is 9 characters.
        if (this.activity.balanceInput.getText().toString() != null && !this.activity.balanceInput.getText().toString().equalsIgnoreCase("") && this.activity.balanceInput.getText().toString().length() > 18) {
            this.activity.showInputError(this.activity.balanceInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
        }
    }

    @Override
    public void onTextCleared() {
        // Clearing the input also removes the results' space from the layout.
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
