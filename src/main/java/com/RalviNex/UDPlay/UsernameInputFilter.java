/*
 * Keeps only inserted text made of ASCII letters, digits, underscore, at sign and hyphen; the
 * hyphen is literal because it is last in the class.
 */
package com.RalviNex.UDPlay;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UsernameInputFilter implements InputFilter {
	final UDPlayHouseActivity activity;

	UsernameInputFilter(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		Pattern ps = Pattern.compile("^[a-zA-Z0-9_@-]+$");
		Matcher ms = ps.matcher(source);
		// E.g. "user_1@x" passes, while "a b" drops the whole insert.
		if (!ms.matches()) {
			return "";
		}
		return null;

	}
}
