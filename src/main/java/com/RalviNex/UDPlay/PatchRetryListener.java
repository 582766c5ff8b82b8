/*
 * On click, joins the activity's static patch address and file name into one string and passes it
 * to openUrl with true as the second argument.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;

class PatchRetryListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;
	PatchRetryListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String websiteUrl = UDPlayHouseActivity.dlg_patch_strAddress + UDPlayHouseActivity.dlg_patch_strFileName;
		UDPlayHouseActivity._this_.openUrl( websiteUrl, true );
	}
	
}
