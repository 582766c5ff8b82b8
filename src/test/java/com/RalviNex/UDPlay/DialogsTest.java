/*
 * Robolectric tests for the engine's dialog entries: each opens a dialog through a static entry,
 * drives it through buttons or keys, and checks the jniNativeWindowMessage calls that EngineShadow
 * records, the started intents, or the shown alert text. Helpers idle the main looper because the
 * entries post their work to the UI thread.
 */
package com.RalviNex.UDPlay;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.RalviNex.UDPlay.UDPlayHouseActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	UDPlayHouseActivity a;
	/**
	 * Shares EngineShadow's static list, which is cleared before every test.
	 */
	List<String> calls = EngineShadow.calls;

	@Before
	public void setUp() {
		calls.clear();
		a = Robolectric.buildActivity(UDPlayHouseActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog click(int which) {
		// Idling first runs the posted dialog creation; idling afterwards runs work the click
		// posts.
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		idle();
		return d;
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void type(int mode, String text, boolean enter) {
		// Always uses input id 2, which appears as the second argument of the expected message.
		showInputDialog(2, mode, "");
		idle();
		a.imeInput.setText(text);
		if (enter)
			a.imeInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	static void waitDismissed(Dialog d) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about five seconds, for timer threads to dismiss the
		// dialog.
		for (int i = 0; i < 250 && d.isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(d.isShowing());
	}

	// Enter sends message 5 and hides the input
	@Test
	public void inputSends5() {
		type(1, "abc1", true);
		assertTrue(calls.contains("jniNativeWindowMessage(5, 2, 4, abc1, null)"));
		assertFalse(dlg_ime_Dialog.isShowing());
	}

	// Send sends message 7 (200 characters pass)
	@Test
	public void messageSends7() {
		// Builds 200 x characters by replacing the NULs of a fresh char array.
		String x = new String(new char[200]).replace('\0', 'x');
		showMessageDialog("Hi", x);
		click(BUTTON_POSITIVE);
		assertTrue(calls.contains("jniNativeWindowMessage(7, 0, 0, Hi, " + x + ")"));
	}

	// Send sends message 8
	@Test
	public void helpSends8() {
		showHelpDialog("help");
		click(BUTTON_POSITIVE);
		assertTrue(calls.contains("jniNativeWindowMessage(8, 0, 0, help, null)"));
	}

	// Skip opens the file, Download also closes the game
	@Test
	public void patchOpensFile() {
		// The patch address and file name are joined into the opened URL: a/ and b give a/b.
		showPatchDialog("a/", "b", true);
		click(BUTTON_NEGATIVE);
		assertEquals("a/b", shadowOf(a).getNextStartedActivity().getDataString());
		assertFalse(a.isFinishing());
		showPatchDialog("a/", "c", false);
		click(BUTTON_POSITIVE);
		assertEquals("a/c", shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(a.isFinishing());
	}

	// The splash goes when its time runs out and when hidden
	@Test
	public void splashDismissed() throws InterruptedException {
		showSplash(true, 100);
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ProgressDialog);
		waitDismissed(d);
		// The same ProgressDialog is shown again because showDialog reuses it; a 60 second timeout
		// keeps it up.
		showSplash(true, 60000);
		idle();
		assertTrue(d.isShowing());
		showSplash(false, 0);
		waitDismissed(d);
	}

	// The page loads and its bridge closes the dialog
	@Test
	public void webPageClosesByBridge() {
		showWebView("u:p");
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		// The WebView is the first child of the dialog's content frame.
		WebView wv = (WebView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("u:p", shadowOf(wv).getLastLoadedUrl());
		((WebViewCloseBridge) shadowOf(wv).getJavascriptInterface("android")).close_webview();
		assertFalse(d.isShowing());
	}

	// An alert shows its text; OK closes it
	@Test
	public void alertClosesOnOk() {
		a.showAlert("Oops");
		assertEquals("Oops", message());
		assertFalse(click(BUTTON_POSITIVE).isShowing());
	}

	// each mode's filter; an invalid e-mail keeps the dialog and sends nothing
	@Test
	public void inputChecks() {
		// Each entry is mode/typed/expected; an empty expected means the filter rejected the whole
		// text, as with mode 1 and a_9.
		for (String s : "0/a b!/a b!,1/aZ9/aZ9,1/a_9/,2/aZ/aZ,2/a9/,3/01-2/01-2,3/0a/,4/a b!/a b!,5/a_@-9/a_@-9,5/a b/".split(",")) {
			// Limit -1 keeps the trailing empty field that split would otherwise drop.
			String[] c = s.split("/", -1);
			type(Integer.parseInt(c[0]), c[1], false);
			assertEquals(c[2], a.imeInput.getText().toString());
		}
		// Mode 4 has no filter, but Enter checks the address, and a@b is refused.
		type(4, "a@b", true);
		assertTrue(dlg_ime_Dialog.isShowing());
		assertEquals("Invalid email address", message());
		assertFalse(calls.toString().contains("Message(5"));
	}

	// empty content in both compose dialogs, over-long content
	@Test
	public void composeRefuses() {
		String empty = a.getString(R.string.msg_err_content_null);
		showMessageDialog("t", "");
		click(BUTTON_POSITIVE);
		assertEquals(empty, message());
		showHelpDialog("");
		click(BUTTON_POSITIVE);
		assertEquals(empty, message());
		// 1025 NUL characters exceed the 1024 limit shown in the error text.
		showMessageDialog("t", new String(new char[1025]));
		click(BUTTON_POSITIVE);
		assertEquals(a.getString(R.string.msg_err_max_bound, 1024, 1025), message());
	}
}
