/*
 * Exercises the push path against a local PushServer: the activity's registration request,
 * GCMIntentService's handling of registration, unregistration and message intents, and
 * GcmServerClient's form posts. setUp starts a new server on a free port and points the static
 * GcmServerClient.serverUrl at it. tearDown restores the saved url and stops the server, so each
 * test begins with an empty devices map. Intents go straight to onHandleIntent on a freshly
 * created service instead of being broadcast.
 */
package com.RalviNex.UDPlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The actions the push service uses to deliver a registration result and a message.
	 */
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	final Application app = RuntimeEnvironment.getApplication();
	PushServer server;
	/**
	 * The serverUrl found before setUp, put back by tearDown so the redirect does not outlive the
	 * test.
	 */
	String saved;

	@Before
	public void setUp() throws Exception {
		server = PushServer.start();
		saved = GcmServerClient.serverUrl;
		GcmServerClient.serverUrl = server.url();
		Launch.deviceDecoder();
	}

	@After
	public void tearDown() {
		GcmServerClient.serverUrl = saved;
		server.stop();
	}

	/**
	 * Calls onHandleIntent directly on the test thread, so the assertions after deliver expect its
	 * work, including any post to the server, to be finished.
	 */
	void deliver(Intent intent) {
		Robolectric.buildService(GCMIntentService.class).create().get().onHandleIntent(intent);
	}

	// the app asks for an id; a new id, or a kept one not on the server (ServerRegisterTask), is posted
	@Test
	public void registration() throws Exception {
		Robolectric.buildActivity(UDPlayHouseActivity.class).setup();
		// Setting up the activity is expected to start the push service's REGISTER action first.
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(app).getNextStartedService().getAction());
		deliver(new Intent(REGISTRATION).putExtra("registration_id", "r1"));
		Map<String, String> form = new HashMap<String, String>();
		form.put("regId", "r1");
		form.put("uuid", UDPlayHouseActivity.m_uuid);
		form.put("app", "CardGame");
		form.put("language", "" + UDPlayHouseActivity.m_iLanguage);
		// The posted form must hold exactly these four fields: regId, the activity's uuid, app
		// CardGame and the language number as text.
		assertEquals(Collections.singletonMap("r1", form), server.devices);
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// Clears the server and marks the id as not on the server while keeping the id itself, so
		// the next activity start must post it again through its registerTask.
		server.devices.clear();
		GCMRegistrar.setRegisteredOnServer(app, false);
		UDPlayHouseActivity activity = Robolectric.buildActivity(UDPlayHouseActivity.class).setup().get();
		// Polls up to 1000 times, 10 ms apart (about 10 s), running main looper tasks until
		// registerTask becomes null, which the test takes to mean the post is done.
		for (int i = 0; activity.registerTask != null && i < 1000; i++, Thread.sleep(10))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonMap("r1", form), server.devices);
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
	}

	// a message: notification 0 with title and text, opening GameIntro; no title gives app_name
	@Test
	public void message() {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		deliver(new Intent(RECEIVE).putExtra("title", "Hi").putExtra("msg", "Play now"));
		// The notification is expected under id 0.
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("Hi", shadowOf(n).getContentTitle());
		assertEquals("Play now", shadowOf(n).getContentText());
		assertEquals(GameIntro.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// A message with no title still uses id 0, so it replaces the first notification, and its
		// title comes from app_name.
		deliver(new Intent(RECEIVE).putExtra("msg", "Again"));
		assertEquals(app.getString(R.string.app_name), shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
	}

	// unregistration (the push service names the package) drops the kept id from the server
	@Test
	public void unregistration() {
		deliver(new Intent(REGISTRATION).putExtra("registration_id", "r1"));
		// The unregistered extra names the package; the service is expected to post the kept id r1
		// to unregister.php, which removes it.
		deliver(new Intent(REGISTRATION).putExtra("unregistered", app.getPackageName()));
		assertTrue(server.devices.isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	// postRequest answers the reply's reason_code, and -1 on a 404
	@Test
	public void postRequest() throws Exception {
		server.devices.put("r1", new HashMap<String, String>());
		// PushServer answers any other POST page under /GCM/ with a reason_code equal to
		// devices.size(), so one device gives 1.
		assertEquals(1, GcmServerClient.postRequest(server.url() + "count.php", "a=1"));
		// Replacing /GCM/ with /none gives a path outside /GCM/, which the server answers with
		// 404, so postRequest is expected to return -1.
		assertEquals(-1, GcmServerClient.postRequest(server.url().replace("/GCM/", "/none"), "a=1"));
	}
}
