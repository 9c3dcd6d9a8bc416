package com.obdevik.smartcalc.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obdevik.smartcalc.data.ListItem;
import com.obdevik.smartcalc.fr.R;

/**
 * Highlights the row while pressed and reports the list item on an ACTION_UP over the row.
 * ACTION_CANCEL only restores the background.
 */
class SimpleTouchListener implements View.OnTouchListener {

	// some variable updates
	final SimpleItemBuilder builder;

	private final LinearLayout container;
	private final ListItem item;

	// constructor
	SimpleTouchListener(final SimpleItemBuilder builder, final LinearLayout container, final ListItem item)
	{
		// call super's constructor
		super();

		this.builder = builder;

		this.container = container;
		this.item = item;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // Set the highlighted background color
				container.setBackgroundColor(builder.activity.getResources().getColor(R.color.MENU_CONTENT_HOVER_COLOR));
				break;
			case MotionEvent.ACTION_CANCEL: // Set the normal background color
				container.setBackgroundResource(R.xml.background_gradient);
				break;
			case MotionEvent.ACTION_UP: // Set the normal background color and implement click listener callback
				container.setBackgroundResource(R.xml.background_gradient);
				// Fires only when the finger lifts over the row, not after sliding off it.
				if (event.getX() >= 0 && event.getX() < view.getWidth() && event.getY() >= 0 && event.getY() < view.getHeight())
					builder.listener.onItemSelected(item);

				break;
		}

		// Consuming the gesture keeps ACTION_UP and ACTION_CANCEL coming here. A click listener
		// set on the row would not run.
		return true;
	}
}
