package com.obdevik.smartcalc.data;

/**
 * Rows of the About screen.
 */
public enum WealthItem {
	A_ABOUT_US, A_SHARE_APP, A_SEND_US_MAIL
}
