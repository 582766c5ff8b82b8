/*
 * Builds and shows a dialog holding a JavaScript-enabled WebView that loads url. A bridge named
 * android lets the page close the dialog. The runnable creates views, so it must run on the UI
 * thread.
 */
package com.RalviNex.UDPlay;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

class WebViewDialogRunnable implements Runnable {
	final UDPlayHouseActivity activity;

	WebViewDialogRunnable(UDPlayHouseActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	private final String url;

	@Override
	public void run() {

		AlertDialog.Builder builder = new AlertDialog.Builder(UDPlayHouseActivity._this_);
		WebView wv = new WebView(UDPlayHouseActivity._this_);
		WebSettings wSet = wv.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setBuiltInZoomControls(true);

		// The dialog is created before the bridge because the bridge needs it in order to cancel
		// it.
		final AlertDialog dialog = builder.create();
		// lets the page close the dialog through window.android.close_webview()
		wv.addJavascriptInterface(new WebViewCloseBridge(activity, dialog), "android");

		wv.loadUrl(url);

		dialog.setCancelable(true);
		// The no-title feature is requested before show, because window features must be set
		// before any content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		// Color 0 is fully transparent, so only the web view is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
		// Set after show, so the web view replaces the dialog's default content.
		dialog.setContentView(wv);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = 0;
		params.topMargin = 0;
		// Width is 80% of the stored screen width and height is the full screen height, centered;
		// e.g. a 1280 by 720 screen gives 1024 by 720.
		params.width = (int) (0.8f * UDPlayHouseActivity.m_iScreenWidth);
		params.height = (int) (1.0f * UDPlayHouseActivity.m_iScreenHeight);
		params.gravity = Gravity.CENTER;

		wv.setLayoutParams(params);
	}
}
