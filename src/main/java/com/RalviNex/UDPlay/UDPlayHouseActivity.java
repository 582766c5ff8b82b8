/*
 * Hosts the native engine: loads the udplay library, puts a GLSurfaceView driven by GameGLRenderer
 * on screen, and offers static entry points that reach the live instance through _this_. Entries
 * that touch the UI hop to the UI thread with runOnUiThread, then open dialogs or start billing,
 * Facebook and phonebook work; results go back through the jniNative methods. Shared state sits in
 * static fields (screen size, language, install UUID, the reusable input dialog, the pending patch
 * location) and in the instance friend lists. onCreate must run before any static entry, since
 * each one dereferences _this_.
 */
package com.RalviNex.UDPlay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.RalviNex.UDPlay.billing.IabHelper;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * The game's main activity: shows the engine's GL surface and serves the engine's calls back into Java.
 */
public class UDPlayHouseActivity extends Activity {

	static final int DIALOG_PATCH = 1;
	static final int DIALOG_PATCH_RETRY = 2;
	static final int DIALOG_LOADING = 4;

	/**
	 * Holds the most recently created instance; a newer onCreate replaces it.
	 */
	public static UDPlayHouseActivity _this_ = null;
	public static int m_iScreenWidth = 0;
	public static int m_iScreenHeight = 0;
	/**
	 * Install-wide id kept in the UDPlay preferences; purchaseItem passes it as the developer
	 * payload.
	 */
	public static String m_uuid = "";
	/**
	 * 0 when the default locale's language is Korean, 1 for any other.
	 */
	public static int m_iLanguage = 1;

	public static int dlg_ime_mode = 0;
	public static int dlg_ime_id = 0;
	/**
	 * Created on the first openInputDialog and reused; onCreate resets it to null so a new
	 * activity builds its own.
	 */
	public static Dialog dlg_ime_Dialog = null;
	/**
	 * showPatchDialog stores these before posting the dialog, so they are in place when it is
	 * shown.
	 */
	public static String dlg_patch_strAddress = "";
	public static String dlg_patch_strFileName = "";

	static {
		System.loadLibrary("udplay");
	}

	public static native int jniNativeAuthBillPayload(String purchaseData, String signature);
	public static native int jniNativeAuthBillSignature(String purchaseData, String signature);
	public static native void jniNativeWindowMessage(int msg, int arg1, int arg2, String text1, String text2);
	public static native void jniNativeOnSNSLogin(int status, String id, String name, String phone, String email, String token);
	public static native void jniNativeOnSNSFriend(int status, Object[] ids);

	GLSurfaceView glView;
	GameGLRenderer renderer;
	GameSound sound;
	EditText imeInput;

	long splashTimeoutMs;
	boolean splashShowing;
	TimerThread splashThread;
	ProgressDialog progressDialog;
	Dialog loadingDialog;

	IabHelper billingHelper;
	BillingPurchaseListener billingListener;
	ConsumeFinishedHandler consumeListener;
	boolean sessionPending = false;

	ArrayList<String> friendIds = new ArrayList<String>();
	ArrayList<String> friendFbIds = new ArrayList<String>();
	ArrayList<JSONObject> invitableFriends = new ArrayList<JSONObject>();
	ArrayList<FbFriend> inviteFriends = new ArrayList<FbFriend>();
	FriendDatabase friendsDb;
	FriendAdapter friendAdapter;
	GridView inviteGrid;
	String phoneNumber;

	ServerRegisterTask registerTask;

	public static void APP_TRACE(String msg) {
		Log.d("GAME_TRACE", msg);
	}

	/**
	 * Pads id on the left with fill up to width: ("123", 20, "0") gives seventeen zeros then 123.
	 */
	public static String make_id_string(String id, int width, String fill) {
		StringBuilder sb = new StringBuilder();
		// The loop starts at the current length, so an id already width characters or longer gets
		// no padding, and each step appends the whole fill string, so a two-character fill doubles
		// the added length.
		for (int i = id.length(); i < width; i++)
			sb.append(fill);
		return sb.append(id).toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_this_ = this;
		dlg_ime_Dialog = null;

		m_iScreenWidth = getResources().getDisplayMetrics().widthPixels;
		m_iScreenHeight = getResources().getDisplayMetrics().heightPixels;
		m_iLanguage = Locale.getDefault().getLanguage().equals("ko") ? 0 : 1;

		// The UUID is made once and committed synchronously, so it stays the same across launches
		// while the preferences last.
		SharedPreferences prefs = getSharedPreferences("UDPlay", MODE_PRIVATE);
		m_uuid = prefs.getString("uuid", null);
		if (m_uuid == null) {
			m_uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", m_uuid).commit();
		}
		phoneNumber = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();

		renderer = new GameGLRenderer();
		glView = new GLSurfaceView(this);
		glView.setRenderer(renderer);
		setContentView(glView);

		sound = new GameSound(this);
		sound.load();

		friendsDb = new FriendDatabase(this).open();

		billingListener = new BillingPurchaseListener(this);
		consumeListener = new ConsumeFinishedHandler(this);
		billingHelper = new IabHelper(this);
		billingHelper.startSetup(new BillingSetupListener(this));

		// An empty registration id means the device has not registered with GCM yet; a known id
		// that the server has not recorded is sent again through ServerRegisterTask.
		String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		} else if (!GCMRegistrar.isRegisteredOnServer(this)) {
			registerTask = new ServerRegisterTask(this, this, regId);
			registerTask.execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		renderer.resume();
		// Each resume runs SendPendingTask, which re-sends purchases the billing service still
		// reports as owned.
		new SendPendingTask(this).execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		new InitTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		sound.release();
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		renderer.sendTouchEvent(event.getAction(), (int) event.getX(), (int) event.getY());
		return true;
	}

	// ---- engine entries ----

	public static void setFps(int fps) {
		// Unlike the entries below that post to the UI thread, the fps and sound entries run on
		// the caller's thread.
		_this_.renderer.setFps(fps);
	}

	public static void playSound(int id, int loop) {
		_this_.sound.play(id, loop);
	}

	public static void stopSound(int id) {
		_this_.sound.stop(id);
	}

	public static void stopAllSound() {
		_this_.sound.stopAll(0);
	}

	public static void showInputDialog(final int id, final int mode, final String hint) {
		_this_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_this_.openInputDialog(id, mode, hint);
			}
		});
	}

	public static void showMessageDialog(final String title, final String content) {
		_this_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_this_.setMessageParams("", title, content);
			}
		});
	}

	public static void showHelpDialog(final String content) {
		_this_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_this_.setHelpParams("", content);
			}
		});
	}

	public static void showPatchDialog(String address, String fileName, boolean retry) {
		dlg_patch_strAddress = address;
		dlg_patch_strFileName = fileName;
		// The retry flag only picks which of the two dialog ids is shown.
		_this_.runOnUiThread(new ShowDialogRunnable(_this_, retry ? DIALOG_PATCH_RETRY : DIALOG_PATCH));
	}

	public static void showWebView(String url) {
		_this_.runOnUiThread(new WebViewDialogRunnable(_this_, url));
	}

	public static void showSplash(final boolean visible, final int timeoutMs) {
		_this_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_this_.setSplashVisible(visible, timeoutMs);
			}
		});
	}

	public static void requestPurchase(String itemId, String itemType) {
		_this_.runOnUiThread(new DeferredTwoArgRunnable(itemId, itemType));
	}

	public static void requestFacebookLogin() {
		_this_.runOnUiThread(new FacebookLoginRunnable());
	}

	public static void requestFacebookFriends() {
		_this_.runOnUiThread(new FacebookFriendsRunnable());
	}

	public static void requestInviteFriends() {
		_this_.runOnUiThread(new FriendListsRunnable());
	}

	public static void requestContacts() {
		// Runs UpdateTask straight from the caller's thread instead of posting to the UI thread.
		new UpdateTask(_this_).execute();
	}

	// ---- sound ----

	void pauseSound() {
		sound.stopAll(0);
	}

	void notifyGameEvent() {
		renderer.pause();
	}

	// ---- dialogs ----

	void showAlert(String text) {
		new AlertDialog.Builder(this).setMessage(text).setPositiveButton(R.string.btn_ok, new NoOpClickListener(this)).show();
	}

	void showSoftKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(imeInput, InputMethodManager.SHOW_FORCED);
	}

	void hideSoftKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(imeInput.getWindowToken(), 0);
	}

	void openInputDialog(int id, int mode, String hint) {
		dlg_ime_id = id;
		dlg_ime_mode = mode;
		// Built once: later calls only change the filter, hint and target id on the existing view.
		if (dlg_ime_Dialog == null) {
			imeInput = new EditText(this);
			imeInput.setSingleLine(true);
			imeInput.setOnKeyListener(new EmailInputKeyListener(this, imeInput));
			dlg_ime_Dialog = new AlertDialog.Builder(this).setView(imeInput).create();
		}
		InputFilter filter = null;
		// Modes without a case here, such as 0 and 4, leave the field with no filter; setFilters
		// replaces the previous mode's filter in every case.
		switch (mode) {
		case 1: filter = new AlphanumericInputFilter(this); break;
		case 2: filter = new LettersOnlyInputFilter(this); break;
		case 3: filter = new PhoneNumberInputFilter(this); break;
		case 5: filter = new UsernameInputFilter(this); break;
		}
		imeInput.setFilters(filter == null ? new InputFilter[0] : new InputFilter[] { filter });
		imeInput.setHint(hint);
		dlg_ime_Dialog.show();
		showSoftKeyboard();
	}

	EditText newInput(String text, int hint) {
		EditText input = new EditText(this);
		input.setHint(hint);
		input.setText(text);
		return input;
	}

	void showCompose(int title, String alert, View view, DialogInterface.OnClickListener send) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setView(view)
				.setPositiveButton(R.string.btn_send, send)
				.setNegativeButton(R.string.btn_cancel, new NoOpClickListener(this));
		// Both callers pass an empty alert, so their dialogs open without a message line.
		if (alert.length() > 0)
			builder.setMessage(alert);
		builder.show();
	}

	void setMessageParams(String alert, String title, String content) {
		EditText titleInput = newInput(title, R.string.hint_title);
		EditText contentInput = newInput(content, R.string.hint_content);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(titleInput);
		layout.addView(contentInput);
		showCompose(R.string.dlg_message, alert, layout, new ContentSubmitListener(this, contentInput, titleInput));
	}

	void setHelpParams(String alert, String content) {
		EditText contentInput = newInput(content, R.string.hint_content);
		showCompose(R.string.dlg_help, alert, contentInput, new MessageSubmitListener(this, contentInput));
	}

	void openUrl(String url, boolean close) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		if (close)
			finish();
	}

	void setSplashVisible(boolean visible, int timeoutMs) {
		splashShowing = visible;
		splashTimeoutMs = timeoutMs;
		// Only one TimerThread is ever started; later calls just update the two fields. Hiding
		// changes nothing else here beyond recording visible as false.
		if (visible) {
			// showDialog builds DIALOG_LOADING through onCreateDialog only the first time and
			// shows the same ProgressDialog afterwards.
			showDialog(DIALOG_LOADING);
			if (splashThread == null) {
				splashThread = new TimerThread(this, new ProgressHandler(this));
				splashThread.start();
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_PATCH:
			return new AlertDialog.Builder(this).setMessage(R.string.dlg_patch)
					.setPositiveButton(R.string.btn_download, new PatchDownloadListener(this))
					.setNegativeButton(R.string.btn_skip, new PatchSkipListener(this)).create();
		case DIALOG_PATCH_RETRY:
			return new AlertDialog.Builder(this).setMessage(R.string.dlg_patch_retry)
					.setPositiveButton(R.string.btn_retry, new PatchRetryListener(this))
					.setNegativeButton(R.string.btn_skip, new PatchSkipListener(this)).create();
		case DIALOG_LOADING:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.msg_loading));
			progressDialog.setCancelable(false);
			return progressDialog;
		}
		return null;
	}

	// ---- billing ----

	void purchaseItem(String itemId, String itemType) {
		// billingListener gets the outcome before this returns, since IabHelper calls it
		// synchronously.
		billingHelper.launchPurchaseFlow(itemId, itemType, m_uuid, billingListener);
	}

	// ---- facebook ----

	void loginFacebook() {
		Session.openActiveSession(this, true, new FacebookSessionCallback(this));
	}

	void checkFacebookLogin(boolean opened) {
		Session session = Session.getActiveSession();
		// Only an open active session asks for the user's profile; otherwise nothing is requested.
		if (session != null && session.isOpened())
			Request.newMeRequest(session, new FacebookUserCallback(this, session)).executeAsync();
	}

	void loadFacebookFriends() {
		Session session = Session.getActiveSession();
		// friendIds is emptied before the async request, so results start from an empty list.
		friendIds.clear();
		Request.newMyFriendsRequest(session, new FriendsListCallback(this, session)).executeAsync();
	}

	void loadFriendIds() {
		// Rebuilt from FriendDatabase on each call; the fbid column holds the values
		// FbFriend.getFbId returns.
		friendFbIds.clear();
		Cursor cursor = friendsDb.getInvitedFriends();
		while (cursor.moveToNext())
			friendFbIds.add(cursor.getString(cursor.getColumnIndex("fbid")));
		cursor.close();
	}

	void loadInvitableFriends() {
		Session session = Session.getActiveSession();
		invitableFriends.clear();
		// Clearing inviteFriends drops any selection from an earlier dialog.
		inviteFriends.clear();
		// A new grid per call; the dialog below is shown right away with it while the request runs
		// asynchronously.
		inviteGrid = new GridView(this);
		inviteGrid.setNumColumns(2);
		Request.newGraphPathRequest(session, "me/invitable_friends", new FriendsRequestCallback(this, session)).executeAsync();
		new AlertDialog.Builder(this).setTitle(R.string.dlg_invite).setView(inviteGrid)
				.setPositiveButton(R.string.btn_invite, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						inviteSelectedFriends();
					}
				})
				.setNegativeButton(R.string.btn_cancel, new NoOpClickListener(this)).show();
	}

	void inviteSelectedFriends() {
		// Tokens are joined with commas, for example selected t1 and t3 give t1,t3; with nothing
		// selected the to parameter is empty.
		StringBuilder to = new StringBuilder();
		for (FbFriend friend : inviteFriends) {
			if (to.length() > 0)
				to.append(',');
			to.append(friend.getInviteToken());
		}
		Bundle params = new Bundle();
		params.putString("message", getString(R.string.invite_message));
		params.putString("to", to.toString());
		new WebDialog.RequestsDialogBuilder(this, Session.getActiveSession(), params)
				.setOnCompleteListener(new WebDialogCompleteListener(this)).build().show();
	}

	// ---- phonebook ----

	void loadContacts() {
		SmsPhonebookDb db = new SmsPhonebookDb(this).open();
		// Column 0 is the display name and column 1 the number, in the order of the projection.
		Cursor contacts = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		while (contacts.moveToNext()) {
			String phone = contacts.getString(1);
			Cursor found = db.findByPhone(phone);
			// A number already in the table is skipped; since each insert happens before the next
			// lookup, a number repeated across contacts is stored once, under the first name seen.
			if (!found.moveToFirst())
				db.insertEntry(contacts.getString(0), phone);
			found.close();
		}
		contacts.close();
		db.close();
	}
}
