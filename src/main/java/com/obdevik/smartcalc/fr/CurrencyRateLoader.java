package com.obdevik.smartcalc.fr;

import android.graphics.BitmapFactory;

class CurrencyRateLoader implements Runnable {
	final CurrencyConverterActivity activity;
	
	CurrencyRateLoader(CurrencyConverterActivity currencyConverterActivity) {
		activity = currencyConverterActivity;
	}

	@Override
	public void run() {
		// Each spinner item is split on "-" and the part after the first dash, trimmed, is taken
		// as the currency code.
		String fromCode = activity.fromSpinner.getSelectedItem().toString().split("-")[1].trim();
		String toCode = activity.toSpinner.getSelectedItem().toString().split("-")[1].trim();
		// Codes "USD" and "EUR" give the pair "USDEUR=X".
		String exchangePair = fromCode+toCode+"=X";
		activity.fetchRate(exchangePair);
		// If imageStream is still null after fetchRate, the network error is shown instead of a
		// chart.
		if (activity.imageStream != null) {
			activity.chartBitmap = BitmapFactory.decodeStream(activity.imageStream);
			activity.showChart();
		} else {
			activity.showError(R.string.network_error_heading, R.string.network_error_subHeading);
		}
	}
}
