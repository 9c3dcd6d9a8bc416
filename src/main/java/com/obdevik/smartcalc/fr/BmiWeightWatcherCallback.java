package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Flags an over-long weight as the user types, and hides the result when the field is emptied.
 */
class BmiWeightWatcherCallback implements InputStateListener {
    final BmiCalculatorActivity activity;

    BmiWeightWatcherCallback(BmiCalculatorActivity bmiCalculatorActivity) {
        this.activity = bmiCalculatorActivity;
    }

    @Override
    public void onTextEntered() {
        if (this.activity.weightInput.getText().toString().length() > 18) {
            this.activity.showInputError(this.activity.weightInput, R.string.error_weight_overflow__heading, R.string.error_weight_overflow_subHeading);
        }
    }

    @Override
    public void onTextCleared() {
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
