package com.obdevik.smartcalc.fr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;

import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.extra.ApplicationMap;
import com.obdevik.smartcalc.ui.DialogListener;
import com.obdevik.smartcalc.ui.LoadingDialog;
import com.obdevik.smartcalc.ui.MessageDialog;
import com.obdevik.smartcalc.util.FontManager;

/**
 * Base of every screen: shared state, sizes, number rules, dialogs and sharing.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	// request code of the screens opened with openActivity (billing uses 90001)
	private static final int SCREEN_REQUEST = 1;

	// the application object that holds the shared state
	public ApplicationMap resourceManager = null;

	// intent of the screen to open next
	public Intent intent = null;

	// the dialog shown, one at a time
	private MessageDialog messageDialog = null;
	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resourceManager = (ApplicationMap) getApplication();
		if (resourceManager.getFontManager() == null) {
			resourceManager.setFontManager(new FontManager(this));
		}
		AppState.screenWidth = getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onStart() {
		super.onStart();
		onActivityReady();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		onKeyPressed(keyCode, event);
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	// called on every start of the screen
	public void onActivityReady() {}

	// called for every key pressed
	public void onKeyPressed(int keyCode, KeyEvent event) {}

	// called when the screen is destroyed
	public void releaseResources() {}

	@Override
	public void onClick(View v) {}

	// -- sizes

	public int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics());
	}

	public float sp(int value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics());
	}

	private DisplayMetrics metrics() {
		return getResources().getDisplayMetrics();
	}

	// -- navigation

	public void goBack() {
		finish();
	}

	public void openActivity(Class<?> screen) {
		startActivityForResult(new Intent(this, screen), SCREEN_REQUEST);
		overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
	}

	// -- numbers

	// reads a number typed with grouping commas; empty text is 0
	public double parseNumber(String text) {
		String plain = text.replace(",", "");
		return plain.length() == 0 ? 0 : Double.parseDouble(plain);
	}

	// empty text is valid (the callers check it apart); otherwise a plain unsigned decimal
	public boolean isValidNumber(String text) {
		if (text.length() > 18) {
			return false;
		}
		String plain = text.replace(",", "");
		return plain.length() == 0 || (!plain.equals(".") && plain.matches("[0-9]*\\.?[0-9]*"));
	}

	public String formatNumber(double value) {
		return new DecimalFormat("#,##0.00").format(value);
	}

	// -- sharing

	public void shareResult(final String subject, String text) {
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		share.putExtra(Intent.EXTRA_TEXT, text);
		runOnUiThread(new Runnable() {
			public void run() {
				startActivity(Intent.createChooser(share, subject));
			}
		});
	}

	// -- dialogs

	// shows a bad field's message; OK gives the field the focus
	public void showInputError(final EditText field, int title, int message) {
		showDialog(title, message, new DialogListener() {
			public void onConfirm() {
				field.requestFocus();
			}
		});
	}

	public void showAlert(final int title, final int message) {
		runOnUiThread(new Runnable() {
			public void run() {
				showDialog(title, message, null);
			}
		});
	}

	private void showDialog(int title, int message, DialogListener listener) {
		if (messageDialog != null && messageDialog.isShowing()) {
			return;
		}
		messageDialog = new MessageDialog(this, title, message);
		messageDialog.setListener(listener);
		messageDialog.show();
	}

	public void showProgress() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(BaseActivity.this);
					loadingDialog.show();
				}
			}
		});
	}

	public void hideProgress() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		});
	}

	// -- services

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	// the store needs the network
	public boolean canUseBilling() {
		return isNetworkAvailable();
	}
}
