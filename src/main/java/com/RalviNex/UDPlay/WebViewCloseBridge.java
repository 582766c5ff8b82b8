/*
 * Object exposed to page JavaScript; its close_webview cancels the dialog that hosts the web view.
 */
package com.RalviNex.UDPlay;

import android.app.AlertDialog;
import android.webkit.JavascriptInterface;

final class WebViewCloseBridge {
	AlertDialog dialog;
	final UDPlayHouseActivity activity;

	WebViewCloseBridge(UDPlayHouseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * On API 17 and later, only methods with this annotation can be called from JavaScript.
	 */
	@JavascriptInterface
	public void close_webview() {
		UDPlayHouseActivity.APP_TRACE("WebViewJavaScriptInterface ********************************** ON ....");
		dialog.cancel();

	}

}
