/*
 * Builds a loading dialog with an icon and two text lines, sized through the activity's dp and sp
 * helpers and drawn in the shared regular typeface. All setup happens in the constructor; the
 * caller only shows and dismisses it. Because it is not cancelable, the back key does not close
 * it, so the code that shows it must also call dismiss.
 */
package com.obdevik.smartcalc.ui;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.fr.BaseActivity;
import com.obdevik.smartcalc.fr.R;

public class LoadingDialog extends Dialog {
	// acitvity instance
	private BaseActivity activity = null;
	
    /**
     * The activity's resourceManager must already be set, since the constructor dereferences it
     * for the typeface and would throw on null.
     */
    public LoadingDialog(BaseActivity activity) {
        // The no-title request that follows must come before setContentView, because Android
        // rejects window feature requests once content is set.
        super(activity);
        
        this.activity = activity;
        
        // request for no title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // load view from layout
        this.setContentView(R.layout.loading_layout);
        
        // set the background drawable of the window
        this.getWindow().setBackgroundDrawableResource(R.xml.dialog_rounded_corners);
        
        // set not cancelable
        this.setCancelable(false);
        
        // retrieve main wrapper
        final LinearLayout wrapper = (LinearLayout)this.findViewById(R.id.llLoadingContainer);
        // The width is changed on the existing params object before the dialog is shown, so the
        // first layout pass uses a scaled 256 in pixels.
        wrapper.getLayoutParams().width = this.activity.dp(256);
        wrapper.setPadding(this.activity.dp(10), this.activity.dp(10), this.activity.dp(10), this.activity.dp(10));

        // retrieve loading icon
        final ImageView iconImg = (ImageView) this.findViewById(R.id.ivLoadingIcon);
        // These params replace the ones from the layout file: a scaled 50-by-50 icon with a 10
        // right margin keeping the text off it. They assume the icon's parent is a LinearLayout.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(activity.dp(50), activity.dp(50));
        iconParams.setMargins(0, 0, activity.dp(10), 0);
        iconImg.setLayoutParams(iconParams);
        
        final TextView calcTxt = (TextView) this.findViewById(R.id.tvLoadingTxt1);
        // The unit is pixels, so sp must return an already scaled size.
        calcTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.sp(17));
        calcTxt.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);

        // retrieve loading label
        final TextView loadingTxt = (TextView) this.findViewById(R.id.tvLoadingTxt2);
        // Wrap-content params with a scaled 5 top margin place the second label just below the
        // first.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.setMargins(0, activity.dp(5), 0, 0);
        loadingTxt.setLayoutParams(loadingParams);
        loadingTxt.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
        // 12 against 17 keeps the second line visibly smaller than the first.
        loadingTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.sp(12));
    }
    
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
