package com.obdevik.smartcalc.ui;

import com.obdevik.smartcalc.data.WealthItem;

/**
 * Interface definition for wealth item listener.
 * 
 */
public interface WealthItemListener
{
	/**
	 * this function is called once wealth item is selected.
	 * 
	 * @param item
	 */
	public void onItemSelected(WealthItem item);
}
