package com.obdevik.smartcalc.fr;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Puts the decoded chart in chartImage, then on screens whose density is not 1 replaces it with a
 * copy scaled by that density.
 */
class CurrencyImageScaler extends Thread {
	final CurrencyConverterActivity activity;

	CurrencyImageScaler(CurrencyConverterActivity currencyConverterActivity) {
		activity = currencyConverterActivity;
	}

	@Override
	public void run() {
		try {
			activity.chartImage.setImageBitmap(activity.chartBitmap);
			activity.chartImage.setPadding(0, activity.dp(5), 0, activity.dp(5));
			float density = activity.getResources().getDisplayMetrics().density;
			// At density 1 the unscaled bitmap set above stays; at density 2 a 300x200 chart
			// becomes 600x400.
			if (density != 1) {
				activity.chartMatrix = new Matrix();
				activity.chartMatrix.postScale(density, density);
				activity.chartImage.setImageMatrix(activity.chartMatrix);
				Bitmap chartAfterScale = Bitmap.createBitmap(activity.chartBitmap, 0, 0, 
						activity.chartBitmap.getWidth(), activity.chartBitmap.getHeight(), 
						      activity.chartMatrix, true);
				activity.chartImage.setImageBitmap(chartAfterScale);
			}
		} catch (Exception exc) {
			// Failures while showing the chart are ignored.
		}
	}
}
