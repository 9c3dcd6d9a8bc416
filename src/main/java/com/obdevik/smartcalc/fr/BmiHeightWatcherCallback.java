package com.obdevik.smartcalc.fr;

import android.view.View;

import com.obdevik.smartcalc.util.InputStateListener;

/**
 * Flags an over-long height as the user types, and hides the result when the field is emptied.
 */
class BmiHeightWatcherCallback implements InputStateListener {
    final BmiCalculatorActivity activity;

    BmiHeightWatcherCallback(BmiCalculatorActivity bmiCalculatorActivity) {
        this.activity = bmiCalculatorActivity;
    }

    @Override
    public void onTextEntered() {
        if (this.activity.heightInput.getText().toString().length() > 18) {
            this.activity.showInputError(this.activity.heightInput, R.string.error_height_overflow__heading, R.string.error_height_overflow_subHeading);
        }
    }

    @Override
    public void onTextCleared() {
        this.activity.resultsLayout.setVisibility(View.GONE);
    }
}
