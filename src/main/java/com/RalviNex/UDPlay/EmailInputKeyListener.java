/*
 * Handles Enter in the shared text-input dialog. In mode 4 the text must look like an email
 * address. Accepted text goes to native code as message 5 with the dialog's id and the text
 * length, and then the keyboard and the dialog are hidden.
 */
package com.RalviNex.UDPlay;

import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class EmailInputKeyListener implements View.OnKeyListener {
	final UDPlayHouseActivity activity;

	EmailInputKeyListener(UDPlayHouseActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	private final EditText input;

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only a key-down Enter that is accepted returns true; other keys and a rejected email
		// return false, so default key handling still runs.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)){
			if (keyCode == KeyEvent.KEYCODE_ENTER) {

				String text = input.getText().toString();

				if (UDPlayHouseActivity.dlg_ime_mode == 4 && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
					activity.showAlert("Invalid email address");
					UDPlayHouseActivity._this_.showSoftKeyboard();
				} else {
					UDPlayHouseActivity.APP_TRACE("_ANDROID_MSG_INPUT_STRING_ SEND " + " " + text);

					UDPlayHouseActivity.jniNativeWindowMessage(5,
							UDPlayHouseActivity.dlg_ime_id, text.length(), text, null);
					UDPlayHouseActivity._this_.hideSoftKeyboard();
					// The field and hint are cleared so the reused dialog starts empty the next
					// time it is shown.
					input.setText("");
					input.setHint("");

					UDPlayHouseActivity.dlg_ime_Dialog.hide();

					return true;
				}
			}
		}
		return false;
	}

}
