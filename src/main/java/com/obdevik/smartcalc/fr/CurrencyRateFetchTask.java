package com.obdevik.smartcalc.fr;

class CurrencyRateFetchTask implements Runnable {
    final CurrencyConverterActivity activity;

    CurrencyRateFetchTask(CurrencyConverterActivity currencyConverterActivity) {
        this.activity = currencyConverterActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.showProgress();
            // The code is the text after the last hyphen, trimmed. An entry "US Dollar - USD"
            // yields "USD".
            String fromCurrencyCode = this.activity.currencyCodeOf(this.activity.fromCurrencySpinner.getSelectedItem().toString());
            String toCurrencyCode = this.activity.currencyCodeOf(this.activity.toCurrencySpinner.getSelectedItem().toString());
            // The symbol joins both codes and adds "=X", for example "USDEUR=X".
            String exchangeRateResponse = this.activity.fetchQuote(new StringBuilder(String.valueOf(fromCurrencyCode)).append(toCurrencyCode).append("=X").toString(), "snl1d1t1");
            if (!(exchangeRateResponse == null || exchangeRateResponse.equals("") || exchangeRateResponse.length() <= 0)) {
                // Quotes are stripped and the third comma field is read as the rate. A response
                // with fewer than three fields ends in the catch, leaving the rate unchanged and
                // showing the network error.
                String[] parts = exchangeRateResponse.replaceAll("\"", "").split(",");
                this.activity.lastRate = this.activity.parseNumber(parts[2]);
                this.activity.showConversion();
            }
            this.activity.hideProgress();
            // An empty response shows the error here, a malformed one in the catch.
            if (exchangeRateResponse == null || exchangeRateResponse.equals("") || exchangeRateResponse.length() == 0) {
                this.activity.showAlert(R.string.network_error_heading, R.string.network_error_subHeading);
            }
        } catch (Exception e) {
            this.activity.hideProgress();
            this.activity.showAlert(R.string.network_error_heading, R.string.network_error_subHeading);
        }
    }
}
