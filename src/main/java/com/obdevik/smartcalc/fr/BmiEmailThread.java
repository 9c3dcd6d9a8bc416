package com.obdevik.smartcalc.fr;

/**
 * Builds the BMI summary text from the inputs and the shown result, then passes it to the
 * activity's share call. It clears calculating whether or not that succeeds.
 */
class BmiEmailThread extends Thread {
    final BmiCalculatorActivity activity;

    BmiEmailThread(BmiCalculatorActivity bmiCalculatorActivity) {
        this.activity = bmiCalculatorActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.pendingText = "Weight: " + this.activity.weightInput.getText().toString() + this.activity.weightUnitText.getText().toString() + "\n";
            this.activity.pendingText += "Height: " + this.activity.heightInput.getText().toString() + this.activity.heightUnitText.getText().toString() + "\n";
            this.activity.pendingText += "\nAfter Smart Calculation: \n\n";
            this.activity.pendingText += "BMI: " + this.activity.bmiResultText.getText().toString() + "\n";
            this.activity.pendingText += "\n\nDownload your own Smart Calculator from " + "https://play.google.com/store/apps/details?id=com.obdevik.smartcalc.fr" + "\n";
            this.activity.shareResult("BMI Calculation from Smart Calculator", this.activity.pendingText);
            this.activity.pendingText = null;
        } catch (Exception e) {
            this.activity.calculating = false;
            return;
        }
        this.activity.calculating = false;
    }
}
