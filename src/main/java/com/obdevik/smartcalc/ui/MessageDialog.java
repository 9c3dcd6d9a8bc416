package com.obdevik.smartcalc.ui;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.fr.BaseActivity;
import com.obdevik.smartcalc.fr.R;

/**
 * Title-less dialog with a single OK button. title and message are string resource ids. OK calls
 * onConfirm when a listener is set and then closes the dialog.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

	// acitvity instance
	private BaseActivity activity = null;
	
	// UI views
    private TextView subTxt = null;
    
    private DialogListener listener = null;
    
    public MessageDialog(BaseActivity activity, int title, int message) {
        super(activity);
        
        this.activity = activity;
        
        try {
        	// request for no title
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            // load view from layout
            this.setContentView(R.layout.custom_dialog_layout);
            
            // set the background drawable of the window
            this.getWindow().setBackgroundDrawableResource(R.xml.dialog_rounded_corners);
            
            // set cancelable
            this.setCancelable(true);
            
            // retrieve main wrapper
            RelativeLayout wrapper = (RelativeLayout)this.findViewById(R.id.rlCustomDialogContainer);
            // Fixes the dialog content at a scaled 256 wide with an even scaled 8 padding on all
            // sides.
            wrapper.getLayoutParams().width = this.activity.dp(256);
            wrapper.setPadding(this.activity.dp(8), this.activity.dp(8), this.activity.dp(8), this.activity.dp(8));

            // retrieve header label
            final TextView headerTxt = (TextView) this.findViewById(R.id.tvCustomDialogHeaderTxt);
            // Sizes are in raw pixels, so sp must return values that are already
            // scaled.
            headerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.sp(18));
            headerTxt.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
            headerTxt.setText(title);

            // retrieve OK button
            Button okBtn = (Button) this.findViewById(R.id.ivOkBtn);
            // New params replace whatever the layout gave the button, so any alignment from XML is
            // lost. Only the size and the top margin remain.
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(activity.dp(120), activity.dp(28));
            btnParams.topMargin = activity.dp(16);
            okBtn.setLayoutParams(btnParams);
            okBtn.setOnClickListener(this);
            
            // retrieve sub label
            subTxt = (TextView) findViewById(R.id.tvBodySubTxt);
            subTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.sp(16));
            subTxt.setTypeface(this.activity.resourceManager.getFontManager().regularTypeface);
            subTxt.setText(message);
        } catch (Exception e) {
		}
    }
    
    // sets the dialog listener.
    public void setListener(DialogListener listener)
    {
    	this.listener = listener;
    }

	@Override
	public void onClick(View v) {
		try {
			switch(v.getId())
			{
				case R.id.ivOkBtn:
					// notify the listener and close the dialog.
	    			if(this.listener != null)
	    			{
	    				// onConfirm runs before dismiss, so the listener still sees the dialog
	    				// showing. Closing with back or an outside touch never reaches this call.
	    				this.listener.onConfirm();
	    			}
	    			dismiss();
					break;
			}
			
		} catch(Exception ex) {}
	}
}
