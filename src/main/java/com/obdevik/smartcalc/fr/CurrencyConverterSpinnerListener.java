/*
 * Responds to every currency spinner selection in a CurrencyConverterActivity by resetting the
 * rate, and starts a new fetch only when an amount and a valid currency pair are present.
 */
package com.obdevik.smartcalc.fr;

import android.view.View;
import android.widget.AdapterView;

class CurrencyConverterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CurrencyConverterActivity activity;

    CurrencyConverterSpinnerListener(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The reset comes before the check, so a selection that starts no fetch still drops the
        // old rate.
        this.activity.resetRate();
        if (this.activity.hasAmount() && this.activity.hasValidCurrencies()) {
            // Results are cleared before the fetch and chart load start, so old results are gone
            // by the time new data is requested.
            this.activity.clearResults();
            this.activity.startRateFetch();
            this.activity.startChartLoad();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
