/*
 * Dialog button listener that does nothing, so a press only closes the dialog as AlertDialog
 * buttons normally do.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;

	NoOpClickListener2(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
