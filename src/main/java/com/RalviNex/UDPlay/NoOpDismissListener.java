/*
 * Dialog button listener with an empty body, so a press only closes the dialog as AlertDialog
 * buttons normally do.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;

class NoOpDismissListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;

	NoOpDismissListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
