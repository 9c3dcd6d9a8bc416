/*
 * Copies the six input fields as typed, then the activity's resultString, into one text block, and
 * resets unusedText to null after sharing. All of these are read as they stand when run executes.
 * busy is set false at the end whether or not any step threw.
 */
package com.obdevik.smartcalc.fr;

/**
 * Builds the retirement summary in activity.unusedText from each field as typed, then mails it
 * through shareResult.
 */
class RetirementShareThread extends Thread {
    final RetirementCalculatorActivity activity;
    RetirementShareThread(RetirementCalculatorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.unusedText = "Saved Balance: " + activity.savedBalanceEdit.getText().toString() + "\n";
            activity.unusedText = activity.unusedText + "Monthly Salary: "
                    + activity.monthlySalaryEdit.getText().toString() + "\n";
            activity.unusedText = activity.unusedText + "Contribution: "
                    + activity.contributionEdit.getText().toString() + "\n";
            activity.unusedText = activity.unusedText + "Employer Match: "
                    + activity.empMatchEdit.getText().toString() + "\n";
            activity.unusedText = activity.unusedText + "Return Rate: "
                    + activity.returnRateEdit.getText().toString() + "\n";
            activity.unusedText = activity.unusedText + "Years Left: " + activity.yearsLeftEdit.getText().toString()
                    + "\n";
            // resultString is appended as it is, with no label or formatting of its own.
            activity.unusedText = activity.unusedText + activity.resultString;
            activity.unusedText = activity.unusedText + "\n\n";
            activity.unusedText = activity.unusedText + "\n\nDownload your own Smart Calculator from https://play.google.com/store/apps/details?id=com.example.calculator\n";
            // An exception here or in any line above jumps to the catch and skips the null reset
            // below.
            activity.shareResult("Retirement Calculation from Smart Calculator", activity.unusedText);
            activity.unusedText = null;
        } catch (Exception e) {
            activity.busy = false;
        }
        activity.busy = false;
    }
}
