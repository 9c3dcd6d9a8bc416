/*
 * Declares a single no-argument callback, onReady.
 */
package com.obdevik.smartcalc.util;

public interface ReadyListener
{
	public void onReady();
}
