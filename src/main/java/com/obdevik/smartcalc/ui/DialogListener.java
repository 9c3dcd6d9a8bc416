package com.obdevik.smartcalc.ui;

/**
 * Called only from the OK button, just before the dialog closes, and never on cancel.
 */
public interface DialogListener
{
	/**
	 * this function is called once user accepts the dialog.
	 */
	public void onConfirm();
}
