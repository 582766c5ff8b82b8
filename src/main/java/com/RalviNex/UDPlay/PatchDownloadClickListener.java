/*
 * On a dialog button press, joins the stored patch address and file name into one URL and opens it
 * through the activity.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;

class PatchDownloadClickListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;

	PatchDownloadClickListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Plain concatenation adds no separator, so any separator has to be present already in the
		// address or the file name.
		String websiteUrl = UDPlayHouseActivity.dlg_patch_strAddress + UDPlayHouseActivity.dlg_patch_strFileName;
		UDPlayHouseActivity._this_.openUrl(websiteUrl, false);
	}
}
