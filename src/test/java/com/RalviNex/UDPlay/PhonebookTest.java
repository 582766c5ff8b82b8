/*
 * Checks that asking the activity for contacts reads them from the phone's contacts and stores
 * them in the sms_phonebook table. A Contacts provider registered under the ContactsContract
 * authority answers every query with two fixed rows. AsyncTask work is forced to run inline, so
 * two requests can be made and then finished by idling the main looper. The test expects one
 * window message 6 per request and exactly the two rows, in insertion order, so a repeated request
 * stores no duplicates.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PhonebookTest {
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the projection, selection, arguments and sort order: every query on any uri
		 * gives the same two rows, Ann then Bob.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			c.addRow(new Object[] { "Ann", "010-1111" });
			c.addRow(new Object[] { "Bob", "010-2222" });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	// Two contacts give two rows and message 6; a second update adds none.
	@Test
	public void contactsFillPhonebook() {
		// Runs each AsyncTask's background work at once on the calling thread, so the contact
		// reads finish inside requestContacts, and whatever they post back to the main looper is
		// run by the idle() call below.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable r) {
				r.run();
			}
		});
		// Registers the provider under the contacts authority, so the activity's queries on
		// ContactsContract uris reach Contacts.query.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Launch.deviceDecoder();
		UDPlayHouseActivity activity = Robolectric.buildActivity(UDPlayHouseActivity.class).setup().get();
		// Drops the calls made while the activity was set up, so the assertion below sees only
		// those from the two requests.
		EngineShadow.calls.clear();
		UDPlayHouseActivity.requestContacts();
		UDPlayHouseActivity.requestContacts();
		shadowOf(Looper.getMainLooper()).idle();
		// Each request, even the second, which finds nothing new, is expected to send message 6
		// with -1, 0 and no texts.
		assertEquals(Arrays.asList("jniNativeWindowMessage(6, -1, 0, null, null)", "jniNativeWindowMessage(6, -1, 0, null, null)"), EngineShadow.calls);
		// Opens the database so that the static SmsPhonebookDb.database is set before the raw
		// query.
		new SmsPhonebookDb(activity).open();
		Cursor rows = SmsPhonebookDb.database.rawQuery("SELECT name, phone FROM sms_phonebook ORDER BY _id", null);
		String all = "";
		while (rows.moveToNext())
			all += rows.getString(0) + "=" + rows.getString(1) + " ";
		rows.close();
		assertEquals("Ann=010-1111 Bob=010-2222 ", all);
	}
}
