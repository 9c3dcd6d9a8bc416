/*
 * Shows the overflow error when the currency amount field holds more than 18 characters,
 * separators included, and takes no action when the field is cleared.
 */
package com.obdevik.smartcalc.fr;

import com.obdevik.smartcalc.util.InputStateListener;

class CurrencyAmountValidator implements InputStateListener {
    final CurrencyConverterActivity activity;

    CurrencyAmountValidator(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void onTextEntered() {
        // Only the length is checked, so an 18-character amount passes and a 19-character one
        // shows the error whatever its content.
        if (this.activity.amountEdit.getText().toString() != null && !this.activity.amountEdit.getText().toString().equalsIgnoreCase("") && this.activity.amountEdit.getText().toString().length() > 18) {
            this.activity.showInputError(this.activity.amountEdit, R.string.error_amount_overflow__heading, R.string.error_amount_overflow_subHeading);
        }
    }

    /**
     * Clearing the amount triggers nothing here.
     */
    @Override
    public void onTextCleared() {
    }
}
