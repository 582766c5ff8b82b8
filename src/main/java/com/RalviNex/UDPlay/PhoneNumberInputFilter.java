/*
 * Keeps only inserted text made of digits and hyphens; "0-9---" is the digit range plus a range
 * from hyphen to hyphen.
 */
package com.RalviNex.UDPlay;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PhoneNumberInputFilter implements InputFilter {
	final UDPlayHouseActivity activity;

	PhoneNumberInputFilter(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		Pattern ps = Pattern.compile("^[0-9---]+$");
		Matcher ms = ps.matcher(source);
		// E.g. "555-12" passes, while "+1" or text with a space drops the whole insert.
		if (!ms.matches()) {
			return "";
		}
		return null;
	}
}
