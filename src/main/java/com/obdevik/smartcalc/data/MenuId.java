package com.obdevik.smartcalc.data;

/**
 * Rows of the main menu.
 */
public enum MenuId {
	M_BMI_CALCULATOR, M_CURRENCY_CONVERTER, M_WEALTH_CALCULATOR, M_AISHA, M_ADS_FREE
}
