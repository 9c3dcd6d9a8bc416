package com.obdevik.smartcalc.data;

/**
 * Process-wide state shared by the screens.
 */
public class AppState {

	// calculations done since the interstitial was last shown
	public static int calculationCount = 0;
	// set when the user quits, so the screens below close too
	public static boolean exitRequested = false;
	// width of the display in pixels, set by BaseActivity
	public static int screenWidth = 0;
	// whether in-app billing was set up
	public static boolean billingSupported = false;
}
