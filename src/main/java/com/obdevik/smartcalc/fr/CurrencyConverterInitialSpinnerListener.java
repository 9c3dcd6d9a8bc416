/*
 * Handles currency spinner selections for a CurrencyConverterActivity by dropping the current rate
 * and, when an amount and a valid currency pair are both present, clearing the results and
 * starting a new rate fetch and chart load.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same as CurrencyConverterSpinnerListener, except that while isSwapped is set, one
 * selection event is ignored.
 */
class CurrencyConverterInitialSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CurrencyConverterActivity activity;

    CurrencyConverterInitialSpinnerListener(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.activity.isSwapped) {
            this.activity.resetRate();
            // The rate is reset before this check, so even a selection that starts no fetch
            // discards the old rate.
            if (this.activity.hasAmount() && this.activity.hasValidCurrencies()) {
                this.activity.clearResults();
                this.activity.startRateFetch();
                this.activity.startChartLoad();
            }
        }
        // Cleared on every call, so the selection after a suppressed one follows the normal path.
        this.activity.isSwapped = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
