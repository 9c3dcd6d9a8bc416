/*
 * Validates the monthly payment field of a CreditCardRepaymentActivity as text is entered, and
 * keeps it and the month count field mutually exclusive through the activity's shared
 * paymentChosen and monthsChosen flags.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

class CreditCardAmountValidator implements InputStateListener {
    final CreditCardRepaymentActivity activity;

    CreditCardAmountValidator(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void onTextEntered() {
        // More than 18 characters, separators included, shows the overflow error and unsets
        // paymentChosen without touching the month field; an 18-character amount passes.
        if (this.activity.monthlyPaymentInput.getText().toString() != null && !this.activity.monthlyPaymentInput.getText().toString().equalsIgnoreCase("")) {
            if (this.activity.monthlyPaymentInput.getText().toString().length() > 18) {
                this.activity.showInputError(this.activity.monthlyPaymentInput, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
                this.activity.paymentChosen = false;
                return;
            }
            this.activity.paymentChosen = true;
            // A valid payment empties a previously chosen month count and drops that count's flag.
            if (this.activity.monthsChosen) {
                this.activity.monthsChosen = false;
                this.activity.monthInput.setText("");
            }
        }
    }

    @Override
    public void onTextCleared() {
        // Clearing the payment unsets its flag and hides the results with GONE, which also frees
        // their space in the layout.
        this.activity.paymentChosen = false;
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
