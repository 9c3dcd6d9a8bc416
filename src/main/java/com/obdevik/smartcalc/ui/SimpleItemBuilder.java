/*
 * Inflates one list row per buildView call: an icon, a single heading and a divider, sized through
 * the activity's dp and sp helpers. Each row's SimpleTouchListener keeps a reference to this
 * builder and reads its listener field when a finger lifts over the row. That listener must
 * therefore be set before the first tap, and it applies to all rows, old and new. The view fields
 * are overwritten on every call.
 */
package com.obdevik.smartcalc.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.data.ListItem;
import com.obdevik.smartcalc.fr.BaseActivity;
import com.obdevik.smartcalc.fr.R;

public class SimpleItemBuilder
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
	
	SimpleItemListener listener = null;
	
	/**
	 * Constructor. 
	 * 
	 * @param activity
	 */
	public SimpleItemBuilder(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * builds the list item's view. 
	 * 
	 * @param item
	 * @param content
	 * @param icon
	 * @return
	 */
	public View buildView(final ListItem item, String content, int icon)
	{
		view = activity.getLayoutInflater().inflate(R.layout.wealth_list_item_layout, null);

		// Unlike the menu rows, room for the icon is always reserved: the screen width minus a
		// scaled 92, with a scaled 8 margin on each side.
		params = new LinearLayout.LayoutParams(AppState.screenWidth - activity.dp(92), LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(activity.dp(8), 0, activity.dp(8), 0);
		
		// main container
		LinearLayout container = (LinearLayout)view.findViewById(R.id.llMainContainer);
		// The fixed scaled height of 60 matches the menu rows, so both kinds line up when mixed.
		container.getLayoutParams().height = activity.dp(60);
		container.setPadding(activity.dp(8), activity.dp(5), activity.dp(8), activity.dp(5));
		
		// image
		this.icon = (ImageView)view.findViewById(R.id.ivIcon);
		iconSize = activity.dp(48);
		this.icon.getLayoutParams().width = iconSize;
		this.icon.getLayoutParams().height = iconSize;
		// The id is used without a check. Passing 0 clears the background, leaving an empty slot
		// that is still a scaled 48 wide.
		this.icon.setBackgroundResource(icon);
		
		// sub container
		this.subContainer = (LinearLayout)view.findViewById(R.id.llSubContainer);
		this.subContainer.setLayoutParams(params);
		
		// heading
		this.heading = (TextView)view.findViewById(R.id.tvHeading);
		this.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
		this.heading.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		this.heading.setText(content);
		
		// divider
		this.divider = view.findViewById(R.id.vView);
		this.divider.getLayoutParams().height = activity.dp(1);
		
		// The item is captured per row, so a tap reports that row's ListItem, not the last one
		// built.
		container.setOnTouchListener(new SimpleTouchListener(this, container, item));
		
		// finally...
		return view;
	}

	public void setListener(SimpleItemListener listener)
	{
		// Takes effect at once for every row, because the touch listeners look this field up at
		// release time.
		this.listener = listener;
	}

}
