/*
 * Robolectric tests of push registration and messages. Registering posts the device's id, package
 * and token to a local PushServer, and a refused post leaves NULL as the service's last log. Each
 * received message becomes a notification tagged test, with an id counting up from 1.
 */
package com.velmero.power.keyboard221;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import example.push.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startRegistersWithThePushServer() throws Exception {
		// Port 0 takes a free port, and stopping at once leaves it unserved, so the registration
		// post fails.
		PushServer closed = new PushServer(0);
		closed.stop();
		Start.startHome(closed.port());
		Start.runPushService(shadowOf(app).getNextStartedService());
		assertEquals("NULL", Start.lastServiceLog());

		PushServer server = new PushServer(0);
		MainActivity activity = Start.startHome(server.port());
		Intent registration = shadowOf(app).getNextStartedService();
		Start.runPushService(registration);
		server.stop();
		// Devices are keyed by deviceId, so the entry is looked up with the id the app sends. Its
		// token must be the registration id from the started intent.
		Map<String, String> device = server.devices.get(Utils.getDeviceId(activity));
		assertEquals("com.velmero.power.keyboard221", device.get("packageApp"));
		assertEquals(registration.getStringExtra("registration_id"), device.get("deviceToken"));
		assertTrue(Start.lastServiceLog().contains(device.get("deviceToken")));
	}

	private Notification receive(int id, String packageApp) {
		Start.runPushService(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("title", "News").putExtra("message", "New themes").putExtra("packageApp", packageApp));
		// Notifications are read back by the tag test and the id the caller expects.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("test", id);
	}

	@Test
	public void messagesShowAsNumberedNotifications() {
		// The app has no task of its own when the first message comes.
		Notification first = receive(1, "http://example.com/themes");
		assertEquals("News", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New themes", first.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("http://example.com/themes", shadowOf(first.contentIntent).getSavedIntent().getDataString());

		// With a launcher as the only running task and a package name as packageApp, the
		// notification opens the market details URI for that package.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.android.launcher", "Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Notification second = receive(2, "com.example.theme");
		assertEquals("market://details?id=com.example.theme", shadowOf(second.contentIntent).getSavedIntent().getDataString());
		// PUSH keeps the last id used, which is 2 after two messages.
		assertEquals(2, app.getSharedPreferences("PUSH", Context.MODE_PRIVATE).getInt("id", 0));
	}
}
