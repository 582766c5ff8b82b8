/*
 * Checks a dialog's single message field on click. Valid text goes to native code as message 8;
 * otherwise the text goes back to the activity together with an error text.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;
import android.widget.EditText;

class MessageSubmitListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;

	MessageSubmitListener(UDPlayHouseActivity activity, EditText content) {
		this.activity = activity;
		this.messageInput = content;
	}

	private final EditText messageInput;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		int content_bound_min = 0;
	
		int content_bound_max = 1024;
		
	
		boolean f_alert = false;
		String s_alert = ""; 

		int length = messageInput.getText().toString().length();
		// With a minimum of 0 the limit is 1, so only an empty message is rejected.
		if (length < content_bound_min + 1) {
			s_alert  = activity.getString(R.string.msg_err_content_null);
			f_alert = true;
			
		}
		
		length = messageInput.getText().toString().length();
		// Checked only when the message is not empty; e.g. 2000 characters gives the max-bound
		// text with 1024 and 2000 as its arguments.
		if (f_alert != true && length > content_bound_max ) {
			s_alert  = activity.getString(R.string.msg_err_max_bound, content_bound_max, messageInput.getText().toString().length());
			f_alert = true;
			
		}
	
		

		if (f_alert == true) {
			// On failure native code is not called; the alert and the typed text go to
			// setHelpParams.
			activity.setHelpParams(s_alert, messageInput.getText().toString());
		} else {
			UDPlayHouseActivity.jniNativeWindowMessage(8, 0, 0, messageInput.getText().toString(),null);
		}
	}
}
