/*
 * Checks the content field of a title and content dialog when its button is pressed. Valid text
 * goes with the title to native code as message 7; otherwise both texts go back to the activity
 * with an error text.
 */
package com.RalviNex.UDPlay;

import android.content.DialogInterface;
import android.widget.EditText;

class ContentSubmitListener implements DialogInterface.OnClickListener {
	final UDPlayHouseActivity activity;

	ContentSubmitListener(UDPlayHouseActivity activity, EditText content, EditText title) {
		this.activity = activity;
		this.contentInput = content;
		this.titleInput = title;
	}

	private final EditText contentInput;
	private final EditText titleInput;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		int content_bound_min = 0;
		int title_bound_min = 1;
		int content_bound_max = 1024;
		int title_bound_max = 125;
	
		boolean f_alert = false;
		String s_alert = ""; 

		int length = contentInput.getText().toString().length();
		// The lower limit is 0 + 1, so only empty content (length 0) is rejected; the title length
		// is never checked here.
		if (length < content_bound_min + title_bound_min) {
			s_alert  = activity.getString(R.string.msg_err_content_null);
			f_alert = true;
			
		}
		
		length = contentInput.getText().toString().length();
		// Only the first failing rule sets the alert, e.g. 1025 characters gives the max-bound
		// message with 1024 and 1025 as its arguments.
		if (f_alert != true && length > content_bound_max ) {
			s_alert  = activity.getString(R.string.msg_err_max_bound, content_bound_max, contentInput.getText().toString().length());
			f_alert = true;
			
		}

		if (f_alert == true) {
			// On failure native code is not called; the alert text and the current title and
			// content go to setMessageParams.
			activity.setMessageParams(s_alert, titleInput.getText().toString(),contentInput.getText().toString());
		} else {
			UDPlayHouseActivity.jniNativeWindowMessage(7, 0, 0, titleInput.getText().toString(),contentInput.getText().toString());
		}
	}
}
