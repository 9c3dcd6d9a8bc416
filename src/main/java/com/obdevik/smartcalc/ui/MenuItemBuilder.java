/*
 * Inflates one menu row per buildView call: an optional icon, a heading, a subheading and a
 * one-unit divider, all sized through the activity's dp and sp helpers. Each row gets its own
 * MenuTouchListener, which holds this builder and reads its listener field only when a finger
 * lifts over the row. So setListener may come before or after rows are built, but it must come
 * before the first tap, because the touch listener calls it without a null check. The view fields
 * are overwritten on every call and refer only to the last row built.
 */
package com.obdevik.smartcalc.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevik.smartcalc.data.AppState;
import com.obdevik.smartcalc.data.MenuId;
import com.obdevik.smartcalc.fr.BaseActivity;
import com.obdevik.smartcalc.fr.R;

public class MenuItemBuilder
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
	private TextView subHeading = null;
	private View divider = null;
	
	// other
	private int iconSize = 0;	
	
	MenuItemListener listener = null;
	
	/**
	 * Constructor. 
	 * 
	 * @param activity
	 */
	public MenuItemBuilder(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * builds the menu item's view. 
	 * 
	 * @param item
	 * @param headingText
	 * @param subHeadingText
	 * @param icon
	 * @return
	 */
	public View buildView(final MenuId item, String headingText, String subHeadingText, int icon)
	{
		view = activity.getLayoutInflater().inflate(R.layout.main_menu_item_layout, null);

		// Resource ids are positive, so 0 or less means no icon. With an icon, the text column
		// gets the screen width minus a scaled 92. For example, if screenWidth is 1080 and dp(92)
		// returns 276, the column is 804 wide. Without an icon, it fills the row.
		if(icon > 0)
		{
			params = new LinearLayout.LayoutParams(AppState.screenWidth - activity.dp(92), LinearLayout.LayoutParams.MATCH_PARENT);
		}
		else
		{
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		
		// The scaled 8 margins on both sides apply in either case, so even an icon-less column is
		// inset from the row edges.
		params.setMargins(activity.dp(8), 0, activity.dp(8), 0);
		
		// main container
		LinearLayout container = (LinearLayout)view.findViewById(R.id.llMainContainer);
		// The row has a fixed scaled height of 60, with 5 vertical padding, so long headings are
		// not given extra room.
		container.getLayoutParams().height = activity.dp(60);
		container.setPadding(activity.dp(8), activity.dp(5), activity.dp(8), activity.dp(5));
		
		// image
		if(icon > 0)
		{
			this.icon = (ImageView)view.findViewById(R.id.ivIcon);
			iconSize = activity.dp(48);
			this.icon.getLayoutParams().width = iconSize;
			this.icon.getLayoutParams().height = iconSize;
			this.icon.setBackgroundResource(icon);
		}
		
		// sub container
		this.subContainer = (LinearLayout)view.findViewById(R.id.llSubContainer);
		this.subContainer.setLayoutParams(params);
		
		// heading
		this.heading = (TextView)view.findViewById(R.id.tvHeading);
		this.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(16));
		this.heading.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		this.heading.setText(headingText);
		
		// sub heading
		this.subHeading = (TextView)view.findViewById(R.id.tvSubHeading);
		this.subHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.sp(12));
		this.subHeading.setTypeface(activity.resourceManager.getFontManager().regularTypeface);
		this.subHeading.setText(subHeadingText);
		
		// divider
		this.divider = view.findViewById(R.id.vView);
		this.divider.getLayoutParams().height = activity.dp(1);
		
		// The listener goes on the inner container, not the returned root. The item is captured
		// per row, so each row reports its own id.
		container.setOnTouchListener(new MenuTouchListener(this, container, item));
		
		// finally...
		return view;
	}

	public void setListener(MenuItemListener listener)
	{
		// This also reaches rows built earlier, because their touch listeners read this field at
		// the moment of release.
		this.listener = listener;
	}

}
