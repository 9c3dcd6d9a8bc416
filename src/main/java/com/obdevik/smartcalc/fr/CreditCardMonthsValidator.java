package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Mirror of CreditCardAmountValidator for the month count. A valid count marks this field as
 * chosen and empties the monthly payment field.
 */
class CreditCardMonthsValidator implements InputStateListener {
    final CreditCardRepaymentActivity activity;

    CreditCardMonthsValidator(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void onTextEntered() {
        if (this.activity.monthInput.getText().toString() != null && !this.activity.monthInput.getText().toString().equalsIgnoreCase("")) {
            // 1200 months is 100 years: 1200 passes and 1201 shows the error. The text is read
            // with parseNumber, so a grouped count such as "1,000" reads as 1000.
            if ((int) this.activity.parseNumber(this.activity.monthInput.getText().toString()) > 1200) {
                this.activity.showInputError(this.activity.monthInput, R.string.error_month_overflow_heading, R.string.error_month_overflow_subHeading);
                this.activity.monthsChosen = false;
                return;
            }
            this.activity.monthsChosen = true;
            if (this.activity.paymentChosen) {
                this.activity.paymentChosen = false;
                this.activity.monthlyPaymentInput.setText("");
            }
        }
    }

    @Override
    public void onTextCleared() {
        // Clearing the count drops its selection and hides the results.
        this.activity.monthsChosen = false;
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
