package com.obdevik.smartcalc.util;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Inserts grouping separators into plain integer input as it is typed. It also reports to the
 * listener whether the field is empty.
 */
public class NumberFormatWatcher implements TextWatcher {
	private InputStateListener listener = null;
	
	private DecimalFormat formatter = null;
	private boolean updating;
	private Object formatted = null;
	
	public NumberFormatWatcher(InputStateListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void afterTextChanged(Editable edit) {
		try {
			if (!updating && edit != null && edit.length() > 0) {
				// edit.replace below fires afterTextChanged again. This flag makes that nested
				// call skip reformatting.
				updating = true;
				
				// Old separators are removed before reparsing. For example, "1,2345" becomes
				// "12345" and is shown as "12,345".
				String str = edit.toString().replaceAll(",", "");
				
				/* decimal input and a lone minus sign are left unformatted */
				if (str != null && str.startsWith(".") || str.equals("-") || str.contains(".")) {
					updating = false;
				}
				else if (str != null) {
					// Grouped with commas whatever the device language is: the fields accept only
					// digits, dots and commas, and parseNumber drops the commas.
					formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
					formatted = null;
					
					formatted = formatter.format(Double.parseDouble(str));
					
					if (str.indexOf(".") != -1 && str.endsWith(".")) {
						formatted = formatter.format(Double.parseDouble(str)) + ".";
					}
					
					edit.replace(0, edit.length(), (CharSequence) formatted);
					
					updating = false;
				}
			}
		} catch (Exception e) {
			// Text that does not parse, such as a lone comma, is left as typed; the next change
			// is formatted again.
			updating = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		// Runs on every change, including the watcher's own replace, so the listener may be told
		// more than once per keystroke.
		if (listener != null && sequence != null && sequence.length() > 0) {
			listener.onTextEntered();
		}
		else if (listener != null) {
			listener.onTextCleared();
		}
	}

}
