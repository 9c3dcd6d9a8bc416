/*
 * Runs a currency converter screen: two spinners choose the source and target currency from a
 * fixed list, an amount field takes the value, and buttons swap, refresh or calculate. Spinner
 * positions are stored as integer indexes in private shared preferences and restored on first
 * setup. Rate lookups and chart downloads run on background threads via helper runnables that
 * receive this activity, while results and the chart are posted back with runOnUiThread. The
 * cached lastRate decides whether Calculate reuses a known rate or fetches a new one, and the
 * network helpers keep their streams in fields that releaseResources clears.
 */
package com.obdevik.smartcalc.fr;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;

import com.obdevik.smartcalc.data.PrefKeys;
import com.obdevik.smartcalc.ads.AdBanner;
import com.obdevik.smartcalc.util.NumberFormatWatcher;

/**
 * Views are bound in onCreate; adapters, saved selections, listeners and the ad banner are set up
 * once in onActivityReady.
 */
public class CurrencyConverterActivity extends BaseActivity {
	/**
	 * Created at the end of first-time setup and destroyed in releaseResources.
	 */
	private AdBanner adHelper=null;
	/**
	 * Cleared by onRestart so a restarted activity skips the one-time setup in onActivityReady.
	 */
	private boolean isFirstStart=true;
	RelativeLayout headerLayout = null;
	ImageView backButton = null;
	TextView logoText = null;
	// Banner View
	private LinearLayout adLayout = null;
	LinearLayout bodyLayout = null;
	LinearLayout inputLayout = null;
	LinearLayout toCurrencyLayout = null;
	LinearLayout buttonsLayout = null;
	LinearLayout amountInputLayout = null;
	TextView fromCurrencyText = null;
	TextView toCurrencyText = null;
	TextView amountInputText = null;
	TextView converterResultText = null;
	TextView reverseResultText = null;
	Spinner fromCurrencySpinner = null;
	Spinner toCurrencySpinner = null;
	Button switchButton = null;
	Button refreshButton = null;
	Button calculateButton = null;
	EditText amountEdit = null;

	ImageView chartImage = null;

	// String array of currency names
	private final String[] currencyNames = { "U.S. Dollar - USD",
			"Euro - EUR", "Indian Rupee - INR",
			"Afghanistan Afghani - AFN", "Albanian Lek - ALL",
			"Algerian Dinar - DZD", "Aluminium Ounces - XAL",
			"Angolan Kwanza - AOA", "Arab Emirates Dirham - AED",
			"Argentine Peso - ARS", "Armenian Dram - AMD",
			"Aruba Florin - AWG", "Aruban Guilder - AWG",
			"Australian Dollar - AUD", "Azerbaijan New Manat - AZN",
			"Bahamian Dollar - BSD", "Bahreini Dinar - BHD",
			"Bangladesh Taka - BDT", "Barbados Dollar - BBD",
			"Belarus Ruble - BYR", "Belize Dollar - BZD",
			"Bermuda Dollar - BMD", "Bhutan Ngultrum - BTN",
			"Bolivian Boliviano - BOB", "Botswana Pula - BWP",
			"Brazilian Real - BRL", "British Pound - GBP",
			"Brunei Dollar - BND", "Bulgarian Lev - BGN",
			"Burundi Franc - BIF", "CFA Franc BCEAO - XOF",
			"CFA Franc BEAC - XAF", "CFP Franc - XPF",
			"Cambodia Riel - KHR", "Canadian Dollar - CAD",
			"Cape Verde Escudo - CVE", "Cayman Islands Dollar - KYD",
			"Chilean Peso - CLP", "Chinese Yuan - CNY",
			"Colombian Peso - COP", "Comoros Franc - KMF",
			"Costa Rica Colon - CRC", "Croatian Kuna - HRK",
			"Cuban Peso - CUP", "Czech Koruna - CZK",
			"Danish Krone - DKK", "Denar - MKD",
			"Dijibouti Franc - DJF", "Dinar - RSD",
			"Dobra - STD", "Dominican Peso - DOP",
			"East Caribbean Dollar - XCD", "Ecuador Sucre - ECS",
			"Egyptian Pound - EGP", "El Salvador Colon - SVC",
			"Eritrea Nakfa - ERN", "Estonian Kroon - EEK",
			"Ethopian Birr - ETB", "Euro - EUR",
			"Falkland Island Pound - FKP", "Fiji Dollar - FJD",
			"Francs - CDF", "Gambian Dalasi - GMD",
			"Georgian Lari - GEL", "Ghanian Cedi - GHC",
			"Gibraltar Pound - GIP", "Gold Ounces - XAU",
			"Guatemala Quetzal - GTQ", "Guinea Franc - GNF",
			"Guinea-Bissau Peso - GWP", "Guyana Dollar - GYD",
			"Haiti Gourde - HTG", "Honduras Lempira - HNL",
			"Hong Kong Dollar - HKD", "Hungarian Forint - HUF",
			"Iceland Krona - ISK", "Indian Rupee - INR",
			"Indonesian Rpiah - IDR", "Iran Rial - IRR",
			"Iraqi Dinar - IQD", "Israeli Shekel - ILS",
			"Jamaican Dollar - JMD", "Japanese Yen - JPY",
			"Jordania Dinar - JOD", "Kazakhstan Tenge - KZT",
			"Kenyan Shilling - KES", "Korean Won - KRW",
			"Kuwaiti Dinar - KWD", "Lao Kip - LAK",
			"Latvian Lat - LVL", "Lebanese Pound - LBP",
			"Lesoto Loti - LSL", "Liberian Dollar - LRD",
			"Libyan Dinar - LYD", "Lithuanian Lita - LTL",
			"Macau Pataca - MOP", "Macedonian Denar - MKD",
			"Malagasy Franc - MGF", "Malawi Kwacha - MWK",
			"Malaysian Ringgit - MYR", "Maledives Rufiyaa - MVR",
			"Maltese Lira - MTL", "Manat - TMT", "Marka - BAM",
			"Mauritania Ougulya - MRO", "Mauritius Rupee - MUR",
			"Mexican Peso - MXN", "Moldovan Leu - MDL",
			"Mongolian Tugrik - MNT", "Moroccan Dirham - MAD",
			"Mozambique Metical - MZN", "Myanmar Kyat - MMK",
			"Namibian Dollar - NAD", "Nepalese Rupee - NPR",
			"Neth Antilles Guilder - ANG",
			"New Zealand Dollar - NZD", "Nicaragua Cordoba - NIO",
			"Nigerian Naira - NGN", "North Korean Won - NPW",
			"Norwegian Krone - NOK", "Omani Rial - OMR",
			"Pacific Franc - XPF", "Pakistani Rupee - PKR",
			"Paladium Ounces - XPD", "Panama Balboa - PAB",
			"Papua New Guinea Kina - PGK",
			"Paraquayan Guarani - PYG", "Peruvian Nuevo Sol - PEN",
			"Philippine Peso - PHP", "Platinum Ounces - XPT",
			"Polish Zloty - PLN", "Pound Sterling - GGP",
			"Qatar Rial - QAR", "Romanian New Leu - RON",
			"Russian Roubel - RUB", "Rwanda Franc - RWF",
			"Samoa Tala - WST", "Sao Tome Dobra - STD",
			"Saudi Arabian Riyal - SAR", "Seychelles Rupee - SCR",
			"Sierra Leone Leone - SLL", "Silver Ounces - XAG",
			"Singapore Dollar - SGD", "Slovak Koruna - SKK",
			"Slovenian Tolar - SIT",
			"Solomon Islands Dollar - SBD", "Som - KGS",
			"Somali Shilling - SOS", "South African Rand - ZAR",
			"South Sudan Pound - SSP", "Sri Lanka Rupee - LKR",
			"St Helena Pound - SHP", "Sudanese Pound - SDG",
			"Surinam Dollar - SRD", "Swaziland Lilageni - SZL",
			"Swedish Krona - SEK", "Swiss Franc - CHF",
			"Syrian Pound - SYP", "Taiwan Dollar - TWD",
			"Tajik Somoni - TJS", "Tanzanian Shilling - TZS",
			"Thai Baht - THB", "Tonga Pa'anga - TOP",
			"Trinidad & Tobago Dollar - TTD",
			"Tunisian Dinar - TND", "Turkish Lira - TRY",
			"U.S. Dollar - USD", "UAE Dirham - AED",
			"Ugandan Shilling - UGX", "Ukraine Hryvnia - UAH",
			"Uruguayan New Peso - UYU", "Uzbekistan Sum - UZS",
			"Vanuatu Vatu - VUV", "Venezuelan Bolivar - VEB",
			"Vietnam Dong - VND", "Yemen Rial - YER",
			"Yuan Renminbi - CNY", "Zambian Kwacha - ZMK",
			"Zimbabwe Dollar - ZWD", };

	/*
	 * fromPosition & toPosition are used to load the spinners from the last
	 * positions the user selected.
	 */
	private int fromPosition = 0;
	/**
	 * Defaults give a first run of index 0 to index 1, that is "U.S. Dollar - USD" to "Euro -
	 * EUR"; saved indexes point into currencyNames, so reordering that array changes what stored
	 * selections mean.
	 */
	private int toPosition = 1;

	/**
	 * Opened in onActivityReady; loadPreferences and saveSelections need it to be set first.
	 */
	private SharedPreferences settingsPrefs = null;
	/**
	 * Both spinners share this one adapter, so they always list the same entries.
	 */
	private ArrayAdapter currencyAdapter = null;

	// This is to determine whether the user pressed the "Swap" button
	boolean isSwapped = true;
	private InputMethodManager inputMethodManager = null;

	/**
	 * Zero means no usable rate yet; Calculate then fetches instead of converting, and resetRate
	 * puts it back to zero.
	 */
	Double lastRate = 0.0;
	Double inputAmount = 0.0;
	/**
	 * Kept as fields by downloadText so releaseResources can drop the last response.
	 */
	private BufferedInputStream responseStream = null;
	private ByteArrayBuffer responseBuffer = null;

	private DecimalFormat decimalFormat = null;
	Bitmap chartBitmap = null;
	InputStream chartStream = null;
	Matrix chartMatrix = null;

	/**
	 * Builds a quotes CSV request for the given symbols and returns the body as text, or an empty
	 * string when the download fails.
	 */
	final String fetchQuote(String symbols, String tags) {

		// A null tags argument falls back to a fixed default tag string.
		if (tags == null) {
			tags = "snl1c1p2voghj1rdyt1";
		}
		return downloadText("http://download.finance.yahoo.com/d/quotes.csv?f="
				+ tags + "&e=.csv&s=" + symbols);

	}

	/**
	 * Each stored index falls back to the current field value when its key is missing.
	 */
	private void loadPreferences() {

		fromPosition = settingsPrefs.getInt(
				PrefKeys.CALC_FROM_CURRENCY.name(),
				fromPosition);
		toPosition = settingsPrefs.getInt(
				PrefKeys.CACL_TO_CURRENCY.name(),
				toPosition);

	}

	/**
	 * Returns the text between the first "(" and the first ")", for example "Rate (1.25)" gives
	 * "1.25"; null or empty input, or text lacking either bracket, comes back unchanged.
	 */
	final String extractParenthesized(String text) {
		// Preconditions
		if (text == null || "".endsWith(text)) {
			return text;
		}
		int start = text.indexOf("(");
		int end = text.indexOf(")");
		if (start != -1 && end != -1) {
			text = text.substring(start + 1, end);
		}
		return text;
	}

	/**
	 * Reads the spinners' current positions into the fields and writes both indexes; commit writes
	 * synchronously before goBack is called.
	 */
	final void saveSelections() {
		fromPosition = fromCurrencySpinner.getSelectedItemPosition();
		toPosition = toCurrencySpinner.getSelectedItemPosition();

		SharedPreferences.Editor editor = settingsPrefs.edit();
		editor.putInt(
				PrefKeys.CALC_FROM_CURRENCY.name(),
				fromPosition);
		editor.putInt(
				PrefKeys.CACL_TO_CURRENCY.name(),
				toPosition);

		editor.commit();

	}

	/**
	 * Posts the layout runnable to the UI thread.
	 */
	private void postUiUpdate() {
		runOnUiThread(new CurrencyConverterLayoutThread(this));
	}

	/**
	 * The two spinners get different listener classes, each built with this activity.
	 */
	private void setSpinnerListeners() {
		fromCurrencySpinner
				.setOnItemSelectedListener(new CurrencyConverterSpinnerListener(
						this));
		toCurrencySpinner
				.setOnItemSelectedListener(new CurrencyConverterInitialSpinnerListener(
						this));
	}

	/**
	 * The amount field's watcher wraps a validator for this activity; any setup exception is
	 * swallowed and the field is left without the watcher.
	 */
	private void setAmountListener() {
		try {
			amountEdit.addTextChangedListener(new NumberFormatWatcher(
				new CurrencyAmountValidator(this)));

		} catch (Exception e) {

		}
	}

	/**
	 * Hides the soft keyboard for the amount field's window; failures are ignored so a click still
	 * goes on.
	 */
	private void hideKeyboard() {
		try {
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					amountEdit.getApplicationWindowToken(), 0);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns true only when the amount field exists and its text is accepted by isValidNumber and
	 * parses to a non-zero value; otherwise an error is shown and false is returned.
	 */
	final boolean validateAmount() {
		boolean isValid = false;
		try {
			if (amountEdit == null
					|| !isValidNumber(amountEdit.getText().toString())
					|| parseNumber(amountEdit.getText().toString()) == 0.0) {
				// Null, non-numeric and zero amounts all share this error message.
				showInputError(amountEdit, R.string.error_amount_overflow__heading,
						R.string.error_amount_overflow_subHeading);
			} else if (amountEdit == null || amountEdit.getText().toString() == null
					|| amountEdit.getText().toString().length() == 0) {
				showAlert(R.string.missing_amount_heading,
						R.string.error_amount_overflow_subHeading);
			} else {
				isValid = true;
			}
		} catch (Exception e) {
			
		}
		// An exception in the checks leaves isValid false, so the caller treats the amount as
		// invalid.
		return isValid;
	}

	/**
	 * The rate fetch runs on a new thread each call; showConversion is the UI-thread step for
	 * displaying its result.
	 */
	final void startRateFetch() {
		new Thread(new CurrencyRateFetchTask(this)).start();
	}

	final void showConversion() {
		runOnUiThread(new CurrencyConversionThread(this));
	}

	/**
	 * The old chart is cleared before its loader thread starts.
	 */
	final void startChartLoad() {
		try {

			chartImage.setImageBitmap(null);
			new Thread(new CurrencyRateLoader(this)).start();
		} catch (Exception e) {
			
		}

	}

	/**
	 * Scaling and showing the chart is posted to the UI thread, since views must not be touched
	 * from the loader thread.
	 */
	final void showChart() {
		runOnUiThread(new CurrencyImageScaler(this));
	}

	final void clearResults() {
		converterResultText.setText("");
		reverseResultText.setText("");
	}

	final void resetRate() {
		lastRate = 0.0;
	}

	/**
	 * Checks only that the field has text, not that it is a valid number.
	 */
	final boolean hasAmount() {
		return amountEdit.getText().length() > 0;
	}

	/**
	 * True only when both spinners have a selected item.
	 */
	final boolean hasValidCurrencies() {
		return fromCurrencySpinner.getSelectedItem() != null && toCurrencySpinner.getSelectedItem() != null;
	}

	@Override
	public void onActivityReady() {

		// Setup order: preferences are loaded before the adapters are set so the restored indexes
		// can be applied with setSelection, and listeners are attached after that.
		if (isFirstStart) {
			postUiUpdate();

			settingsPrefs = getSharedPreferences(
					PrefKeys.CALCULATOR_USER_SETTINGS_FILE_NAME.name(), Context.MODE_PRIVATE);
			loadPreferences();

			currencyAdapter = new ArrayAdapter<String>(this,
					R.layout.simple_spinner_item, currencyNames);
			currencyAdapter
					.setDropDownViewResource(R.layout.spinnner_dropdown_item);

			fromCurrencySpinner.setAdapter(currencyAdapter);
			fromCurrencySpinner.setSelection(fromPosition);

			// Adapter for the To Currency Spinner
			toCurrencySpinner.setAdapter(currencyAdapter);
			toCurrencySpinner.setSelection(toPosition);

			setSpinnerListeners();
			setAmountListener();
			adHelper = new AdBanner(this, adLayout);
		}
	}

	@Override
	public void onKeyPressed(int keyCode, KeyEvent event) {
		// Back saves the spinner positions before leaving, as the back button in onClick does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveSelections();
			goBack();
		}

	}

	/**
	 * Strips commas and reformats the number with US symbols; formatString is applied only when
	 * the text contains a decimal point, otherwise the default US format is used.
	 */
	public String formatNumber(String text, String formatString) {
		try {
			// Null becomes empty; Double.valueOf then throws on the empty string, the exception is
			// caught and "" is returned.
			if (text == null || "".equals(text)) {
				text = "";
			}
			decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
			// check if the input is of a fractial type.
			if (text.indexOf(".") != -1) {
				// the input is fractial
				decimalFormat.applyPattern(formatString);
			}

			// Grouping commas are removed before parsing, so "1,234" becomes 1234 and is formatted
			// back as "1,234".
			text = text.replaceAll(",", "");

			text = decimalFormat.format(Double.valueOf(text));

		} catch (Exception e) {

		}
		return text;
	}

	@Override
	public void releaseResources() {
		// Releases the ad, the chart drawing cache and the bitmap, then nulls the fields; the
		// bitmap is recycled only when one was loaded.
		adHelper.destroy();
		adHelper=null;
		adLayout = null;
		chartImage.destroyDrawingCache();
		chartImage = null;
		if (chartBitmap != null) {
			chartBitmap.recycle();
		}
		chartBitmap = null;
		inputMethodManager = null;
		responseStream = null;
		responseBuffer = null;

	}

	/**
	 * Formats with US symbols and at most four fraction digits, so 1234.56789 gives "1,234.5679".
	 */
	public String formatAmount(double amount) {
		decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
		decimalFormat.setMaximumFractionDigits(4);
		return decimalFormat.format(amount);
	}

	/**
	 * Takes the text after the last hyphen and trims it: "U.S. Dollar - USD" splits into two parts
	 * and gives "USD", while "Guinea-Bissau Peso - GWP" splits into three and gives "GWP".
	 */
	public String currencyCodeOf(String wholeText) {
		// Preconditions
		if (wholeText == null || "".endsWith(wholeText)) {
			return wholeText;
		}

		// The code follows the last "-", names may contain a hyphen themselves
		String[] extractedText = wholeText.split("-");
		return extractedText[Math.max(1, extractedText.length - 1)].trim();

	}

	/**
	 * Reads the whole response one byte at a time into a growing buffer and decodes it with the
	 * platform default charset; any failure returns the empty string.
	 */
	public String downloadText(String URL) {
		// This sets a JVM-wide system property, so it affects every HTTP connection the process
		// opens after this call.
		System.setProperty("http.keepAlive", "false");
		String xmlData="";
		try {
			int current = 0;
			URL url = new URL(URL);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			responseStream = new BufferedInputStream(
					urlConnection.getInputStream());
			responseBuffer = new ByteArrayBuffer(50);
			while ((current = responseStream.read()) != -1) {
				responseBuffer.append((byte) current);
			}
			xmlData = new String(responseBuffer.toByteArray());
		} catch (Exception e) {
		}

		return xmlData;
	}

	/**
	 * Opens the chart image for a symbol and leaves its content stream in chartStream, or null on
	 * any failure, for the chart loader to read.
	 */
	public void fetchChart(String symbol) {
		try {
			String url = "http://chart.finance.yahoo.com/t?lang=en-US&region=US&width=320&height=180&s="
					+ symbol;

			// If the device size is either xlarge or large, then load the
			// chart of history period 1day, otherwise load the default chart.
			if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
					|| ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
				// Large and extra-large screens get the one-day history chart instead of the
				// default 320x180 one.
				url = "http://ichart.finance.yahoo.com/z?t=1d&s=" + symbol;
			}

			chartStream = (InputStream) new URL(url).openConnection()
					.getContent();

		} catch (MalformedURLException e) {
			chartStream = null;
		} catch (Exception ex) {
			chartStream = null;
		}
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden before any button is handled.
		hideKeyboard();
		switch (view.getId()) {
		case R.id.iv_back_button:
			saveSelections();
			goBack();
			break;
		case R.id.ivSwitch:

			isSwapped = true;
			// Swap exchanges the two spinner indexes; the spinners' selection listeners handle the
			// rest.
			int lSelectedFromPosition = fromCurrencySpinner
					.getSelectedItemPosition();
			int lSelectedToPosition = toCurrencySpinner
					.getSelectedItemPosition();

			fromCurrencySpinner.setSelection(lSelectedToPosition);
			toCurrencySpinner.setSelection(lSelectedFromPosition);

			break;
		case R.id.ivRefresh:

			// Refresh needs a valid amount and a network connection; otherwise nothing happens.
			if (!validateAmount()
					|| !isNetworkAvailable()) {
				break;
			}

			// Old results are cleared, then rate and chart downloads start in parallel threads.
			clearResults();
			startRateFetch();
			startChartLoad();

			break;
		case R.id.ivCalculate:

			if (!validateAmount()) {
				break;
			}

			// With no cached rate a fetch is started, but only when the network is available; with
			// a cached rate the conversion is shown without any download.
			if (lastRate == 0) {
				if (isNetworkAvailable()) {

					clearResults();
					startRateFetch();
					startChartLoad();
				}
			} else
				showConversion();

			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Makes later onActivityReady calls skip the one-time setup.
		isFirstStart=false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.currency_converter_layout);

		headerLayout = (RelativeLayout) findViewById(R.id.rlnewheading);
		logoText = (TextView) findViewById(R.id.tvLogo);
		backButton = (ImageView) findViewById(R.id.iv_back_button);
		// The activity itself handles clicks for back, switch, refresh and calculate, and each is
		// dispatched by view id in onClick.
		backButton.setOnClickListener(this);

		adLayout = (LinearLayout) findViewById(R.id.llAdView);
		bodyLayout = (LinearLayout) findViewById(R.id.llBodyLayout);

		inputLayout = (LinearLayout) findViewById(R.id.llInputLayout);
		fromCurrencyText = (TextView) findViewById(R.id.tvFromCurrencyText);

		fromCurrencySpinner = (Spinner) findViewById(R.id.spFromCurrencySpinner);

		toCurrencyLayout = (LinearLayout) findViewById(R.id.llToCurrency);
		toCurrencyText = (TextView) findViewById(R.id.tvToCurrencyText);

		toCurrencySpinner = (Spinner) findViewById(R.id.spToCurrencySpinner);

		buttonsLayout = (LinearLayout) findViewById(R.id.llButtons);
		switchButton = (Button) findViewById(R.id.ivSwitch);
		switchButton.setOnClickListener(this);
		refreshButton = (Button) findViewById(R.id.ivRefresh);
		refreshButton.setOnClickListener(this);

		amountInputLayout = (LinearLayout) findViewById(R.id.llAmountInput);
		amountInputText = (TextView) findViewById(R.id.tvAmountInput);

		amountEdit = (EditText) findViewById(R.id.edAmountInput);

		calculateButton = (Button) findViewById(R.id.ivCalculate);
		calculateButton.setOnClickListener(this);

		converterResultText = (TextView) findViewById(R.id.tvConverterResult);
		reverseResultText = (TextView) findViewById(R.id.tvReverseResult);
		chartImage = (ImageView) findViewById(R.id.ivExChart);
	}
		
}
