package com.obdevik.smartcalc.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.data.WealthItem;
import com.obdevik.smartcalc.fr.BaseActivity;
import com.obdevik.smartcalc.fr.R;

/**
 * Builds one wealth row per call. The fields are overwritten on each call, so they refer only to
 * the last row built. Sizes pass through dp so rows scale with the screen.
 */
public class WealthItemBuilder
{
	// reference to base activity
	BaseActivity activity = null;
	
	// some important variables...
	// main view
	private View view = null;
	
	// layout params 
	private LinearLayout.LayoutParams params = null;
	
	// containers and views
	private ImageView icon = null;
	private LinearLayout subContainer = null;
	private TextView heading = null;
	private View divider = null;
	
	// other
	private int iconSize = 0;	
	
	WealthItemListener listener = null;
	
	/**
	 * Constructor. 
	 * 
	 * @param activity
	 */
	public WealthItemBuilder(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * builds the wealth item's view. 
	 * 
	 * @param item
	 * @param content
	 * @param icon
	 * @return
	 */
	public View buildView(final WealthItem item, String content, int icon)
	{
		view = activity.getLayoutInflater().inflate(R.layout.wealth_list_item_layout, null);

		// The text column gets the screen width minus a scaled 92. For example, if
		// dp(92) gives 138 on a 720-pixel screen, the column is 582 wide.
		params = new LinearLayout.LayoutParams(AppState.screenWidth - activity.dp(92), LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(activity.dp(8), 0, activity.dp(8), 0);
		
		// main container
		LinearLayout container = (LinearLayout)view.findViewById(R.id.llMainContainer);
		container.getLayoutParams().height = activity.dp(60);
		container.setPadding(activity.dp(8), activity.dp(5), activity.dp(8), activity.dp(5));
		
		// image
		this.icon = (ImageView)view.findViewById(R.id.ivIcon);
		iconSize = activity.dp(48);
		this.icon.getLayoutParams().width = iconSize;
		this.icon.getLayoutParams().height = iconSize;
		this.icon.setBackgroundResource(icon);
		
		// sub container
		this.subContainer = (LinearLayout)view.findViewById(R.id.llSubContainer);
		this.subContainer.setLayoutParams(params);
		
		// heading
		this.heading = (TextView)view.findViewById(R.id.tvHeading);
		// The size unit is pixels, so the value must already be scaled; passing 16 unscaled would
		// render as 16 raw pixels.
		this.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
		this.heading.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		this.heading.setText(content);
		
		// divider
		this.divider = view.findViewById(R.id.vView);
		this.divider.getLayoutParams().height = activity.dp(1);
		
		// The touch listener reads builder.listener when the finger lifts. setListener must
		// therefore be called before any row is released, and a later call also affects rows
		// already built.
		container.setOnTouchListener(new WealthTouchListener(this, container, item));
		
		// finally...
		return view;
	}

	public void setListener(WealthItemListener listener)
	{
		this.listener = listener;
	}

}
