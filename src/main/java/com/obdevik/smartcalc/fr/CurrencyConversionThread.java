/*
 * Writes two conversion lines to a CurrencyConverterActivity: the typed amount converted forward
 * by multiplying by lastRate, and the same amount converted back the other way by dividing by
 * lastRate.
 */
package com.obdevik.smartcalc.fr;

class CurrencyConversionThread extends Thread {
    final CurrencyConverterActivity activity;

    CurrencyConversionThread(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void run() {
        // Any exception, such as an unparseable amount or a null lastRate, is swallowed, and
        // whichever result text had not yet been set keeps its old content.
        try {
            String amountString = this.activity.amountEdit.getText().toString();
            this.activity.inputAmount = this.activity.parseNumber(amountString);
            // Worked example: amount 100 with lastRate 1.25 gives 125 forward and 80 reverse, each
            // then formatted with the pattern "#,###.####", so at most four decimals.
            String resultAmount1 = this.activity.formatAmount(this.activity.inputAmount.doubleValue() * this.activity.lastRate.doubleValue());
            String convertedResult1 = new StringBuilder(String.valueOf(amountString)).append(" ").append(this.activity.currencyCodeOf(this.activity.fromCurrencySpinner.getSelectedItem().toString())).toString();
            // The line starts with the amount text as typed, not reformatted, then the from code,
            // " = ", the result and the to code; the reverse line swaps the two codes.
            this.activity.converterResultText.setText(new StringBuilder(String.valueOf(convertedResult1)).append(" = ").append(this.activity.formatNumber(resultAmount1, "#,###.####")).append(" ").append(this.activity.currencyCodeOf(this.activity.toCurrencySpinner.getSelectedItem().toString())).toString());
            String resultAmount2 = this.activity.formatAmount(this.activity.inputAmount.doubleValue() / this.activity.lastRate.doubleValue());
            String convertedResult2 = new StringBuilder(String.valueOf(amountString)).append(" ").append(this.activity.currencyCodeOf(this.activity.toCurrencySpinner.getSelectedItem().toString())).toString();
            this.activity.reverseResultText.setText(new StringBuilder(String.valueOf(convertedResult2)).append(" = ").append(this.activity.formatNumber(resultAmount2, "#,###.####")).append(" ").append(this.activity.currencyCodeOf(this.activity.fromCurrencySpinner.getSelectedItem().toString())).toString());
        } catch (Exception e) {
        }
    }
}
