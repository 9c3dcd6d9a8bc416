package com.obdevik.smartcalc.ui;

import com.obdevik.smartcalc.data.ListItem;

/**
 * Interface definition for list item listener.
 * 
 */
public interface SimpleItemListener
{
	/**
	 * this function is called once list item is selected.
	 * 
	 * @param item
	 */
	public void onItemSelected(ListItem item);
}
