package com.obdevik.smartcalc.fr;

import android.graphics.BitmapFactory;

class CurrencyRateLoader implements Runnable {
	final CurrencyConverterActivity activity;
	
	CurrencyRateLoader(CurrencyConverterActivity currencyConverterActivity) {
		activity = currencyConverterActivity;
	}

	@Override
	public void run() {
		// Each spinner item is split on "-" and the part after the last dash, trimmed, is taken
		// as the currency code.
		String fromCode = activity.currencyCodeOf(activity.fromCurrencySpinner.getSelectedItem().toString());
		String toCode = activity.currencyCodeOf(activity.toCurrencySpinner.getSelectedItem().toString());
		// Codes "USD" and "EUR" give the pair "USDEUR=X".
		String exchangePair = fromCode+toCode+"=X";
		activity.fetchChart(exchangePair);
		// If chartStream is still null after fetchChart, the network error is shown instead of a
		// chart.
		if (activity.chartStream != null) {
			activity.chartBitmap = BitmapFactory.decodeStream(activity.chartStream);
			activity.showChart();
		} else {
			activity.showAlert(R.string.network_error_heading, R.string.network_error_subHeading);
		}
	}
}
