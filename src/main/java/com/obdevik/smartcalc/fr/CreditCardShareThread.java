/*
 * Assembles the share text for a CreditCardRepaymentActivity in its statusText field, passes it to
 * shareResult, then resets statusText and the calculating flag. The calculating flag ends false
 * whether or not an Exception is thrown.
 */
package com.obdevik.smartcalc.fr;

/**
 * Builds a plain-text summary of the credit card inputs and result, then hands it to shareResult.
 */
class CreditCardShareThread extends Thread {
    final CreditCardRepaymentActivity activity;

    CreditCardShareThread(CreditCardRepaymentActivity creditCardRepaymentActivity) {
        this.activity = creditCardRepaymentActivity;
    }

    @Override
    public void run() {
        try {
            // Starts statusText fresh, so any text left in it from an earlier run is overwritten
            // rather than appended to.
            this.activity.statusText = "Credit Balance: " + this.activity.balanceInput.getText().toString() + "\n";
            this.activity.statusText = new StringBuilder(String.valueOf(this.activity.statusText)).append("Credit Card Interest Rate: ").append(this.activity.interestRateInput.getText().toString()).append("% per year \n").toString();
            // The payment wins: the month count is written only when the payment field is empty,
            // so a summary lists at most one of the two, and neither when both are empty.
            if (this.activity.monthlyPaymentInput.getText().toString() != null && !"".equals(this.activity.monthlyPaymentInput.getText().toString())) {
                this.activity.statusText = new StringBuilder(String.valueOf(this.activity.statusText)).append("Payment Per Month: ").append(this.activity.monthlyPaymentInput.getText().toString()).append("\n\n").toString();
            } else if (this.activity.monthInput.getText().toString() != null && !"".equals(this.activity.monthInput.getText().toString())) {
                this.activity.statusText = new StringBuilder(String.valueOf(this.activity.statusText)).append("Desired Months Until Debt Free: ").append(this.activity.monthInput.getText().toString()).append("\n\n").toString();
            }
            // resultMessage is appended as it stands; if it is null, StringBuilder writes the text
            // "null".
            this.activity.statusText = new StringBuilder(String.valueOf(this.activity.statusText)).append(this.activity.resultMessage).append("\n\n").toString();
            this.activity.statusText = new StringBuilder(String.valueOf(this.activity.statusText)).append("\n\nDownload your own Smart Calculator from ").append("https://play.google.com/store/apps/details?id=com.obdevik.smartcalc.fr").append("\n").toString();
            this.activity.shareResult("Credit Card Repayment Calculation from Smart Calculator", this.activity.statusText);
            // statusText is set to null only after shareResult returns; if anything above throws,
            // the partly built text stays in the field.
            this.activity.statusText = null;
        } catch (Exception e) {
            this.activity.calculating = false;
        }
        this.activity.calculating = false;
    }
}
