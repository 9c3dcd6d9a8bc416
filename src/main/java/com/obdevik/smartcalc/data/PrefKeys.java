package com.obdevik.smartcalc.data;

/**
 * Names of the settings file and of the keys stored in it.
 */
public enum PrefKeys {
	CALCULATOR_USER_SETTINGS_FILE_NAME, ADS_SETTINGS, CALC_FROM_CURRENCY, CACL_TO_CURRENCY
}
