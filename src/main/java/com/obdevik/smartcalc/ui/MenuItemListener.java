package com.obdevik.smartcalc.ui;

import com.obdevik.smartcalc.data.MenuId;

/**
 * Interface definition for menu item listener.
 * 
 */
public interface MenuItemListener
{
	/**
	 * this function is called once menu item is selected.
	 * 
	 * @param item
	 */
	public void onItemSelected(MenuId item);
}
