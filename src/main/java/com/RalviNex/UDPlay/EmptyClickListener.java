/*
 * Dialog button listener with an empty body, so the dialog's default dismissal is the button's
 * only effect.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;
	EmptyClickListener(UDPlayHouseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
