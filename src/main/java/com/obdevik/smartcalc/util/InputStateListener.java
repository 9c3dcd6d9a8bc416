/*
 * Told by NumberFormatWatcher, on each change, whether its field holds text.
 */
package com.obdevik.smartcalc.util;

public interface InputStateListener {
	public void onTextEntered();
	public void onTextCleared();
}
