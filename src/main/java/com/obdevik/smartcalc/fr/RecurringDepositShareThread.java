/*
 * Runs on its own thread and reads the calculator's input fields, the compounding spinner and the
 * computed interestEarned and maturityAmount as they stand when run executes. Inputs are copied as
 * typed, while the two totals go through formatNumber. After the text is shared,
 * selectedCompounding goes back to null, and isCalculating is cleared on both the normal path and
 * the exception path.
 */
package com.obdevik.smartcalc.fr;

/**
 * Builds the recurring deposit summary in calculator.selectedCompounding and hands it to
 * shareResult.
 */
class RecurringDepositShareThread extends Thread {
    final RecurringDepositCalculator calculator;
    RecurringDepositShareThread(RecurringDepositCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public void run() {
        try {
            calculator.selectedCompounding = "Initial Amount: " + calculator.initialAmountInput.getText().toString() + "\n";
            calculator.selectedCompounding = calculator.selectedCompounding + "Monthly Deposit: "
                    + calculator.monthlyDepositInput.getText().toString() + "\n";
            String years = calculator.loanYearInput.getText()
                    .toString();
            String months = calculator.loanMonthInput.getText()
                    .toString();
            // A blank year or month field is written as 0, so the text reads "Period: 0 years 6
            // months" rather than leaving a number out.
            if ("".equals(calculator.loanYearInput.getText().toString()))
                years = "0";
            if ("".equals(calculator.loanMonthInput.getText().toString()))
                months = "0";
            calculator.selectedCompounding = calculator.selectedCompounding + "Period: " + years + " years "+ months + " months"
                    + "\n";
            calculator.selectedCompounding = calculator.selectedCompounding + "Annual Interest Rate: "
                    + calculator.interestRateInput.getText().toString() + "%\n";
            // getSelectedItem returns null when the spinner has no selection, and calling toString
            // on it then throws into the catch below, so nothing is shared.
            calculator.selectedCompounding = calculator.selectedCompounding + "Compounding: " + calculator.compoundingSpinner.getSelectedItem().toString()
                    + "\n";
            RecurringDepositCalculator current = calculator;
            String text = current.selectedCompounding;
            current.selectedCompounding = (text + "\n\nYour Balance will be: \n\n");
            current = calculator;
            // The computed totals are formatted through formatNumber, unlike the input values
            // above, which appear exactly as the user typed them.
            current.selectedCompounding = (current.selectedCompounding + "Total Interest: " + calculator.formatNumber(calculator.interestEarned) + "\n");
            current = calculator;
            current.selectedCompounding = (current.selectedCompounding + "Maturity Value: " + calculator.formatNumber(calculator.maturityAmount) + "\n");
            current = calculator;
            current.selectedCompounding = (current.selectedCompounding + "\n\nDownload your own Smart Calculator from https://play.google.com/store/apps/details?id=com.example.calculator\n");
            current = calculator;
            // shareResult receives a fixed title and the finished summary text.
            current.shareResult("Recurring Deposit Calculation from Smart Calculator", current.selectedCompounding);
            // Reached only when every step above succeeded. An exception skips it and leaves the
            // partial text in selectedCompounding.
            calculator.selectedCompounding = null;
        } catch (Exception e) {
            calculator.isCalculating = false;
        }
        // Runs after the try on either path, so isCalculating is false once the thread ends.
        calculator.isCalculating = false;
    }
}
