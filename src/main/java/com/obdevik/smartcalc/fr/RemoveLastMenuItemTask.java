package com.obdevik.smartcalc.fr;

/**
 * Removes the last child of bodyLayout, which MainMenuLayoutThread adds as the remove-ads item.
 */
class RemoveLastMenuItemTask implements Runnable{

	final MainMenuActivity activity;

	RemoveLastMenuItemTask(MainMenuActivity baseActivity){
		this.activity = baseActivity;
	}
	
	@Override
	public void run() {
		// Any exception is caught and ignored, so a failed removal leaves the menu as it was.
		try{
			if(activity.bodyLayout !=null){
				//remove last item, presume that that is always ads
				activity.bodyLayout
				.removeViewAt(activity.bodyLayout.getChildCount()-1);
			}
		}catch(Exception e){
			
		}
	}
}
