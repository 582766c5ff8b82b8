/*
 * Wraps activity.showDialog for one fixed dialog id, so the call can be posted and run later.
 */
package com.RalviNex.UDPlay;

class ShowDialogRunnable implements Runnable {
	final UDPlayHouseActivity activity;
	private final int dialogId;
	ShowDialogRunnable(UDPlayHouseActivity activity,int dialogId) {
		this.activity = activity;
		this.dialogId = dialogId;
	}
	
	@Override
	public void run() {
		activity.showDialog( dialogId );
	}
	
}
