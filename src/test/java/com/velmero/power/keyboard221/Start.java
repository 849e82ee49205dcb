package com.velmero.power.keyboard221;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;

import example.push.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/**
 * Starts the app in Robolectric, its host here: mvn test -Dtest=Start. The push server stand-in
 * runs on the loopback address, and the JVM's proxy setting points the app's push.example at it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The host's part: runs the push service with the intent, as Android would, and waits for it. */
	static void runPushService(Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers())
			shadowOf(looper).idle();
	}

	static String lastServiceLog() {
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("GCM Tutorial::Service");
		return log.get(log.size() - 1).msg;
	}

	/** Starts the home screen on a device with its own id, with push.example sent to the port. */
	static MainActivity startHome(int pushPort) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5f3a9c0e12d4b7a8");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(pushPort));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void start() throws Exception {
		PushServer server = new PushServer(0);
		MainActivity activity = startHome(server.port());
		System.out.println("Screen: " + activity.getTitle());
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++)
			if (screen.getChildAt(i) instanceof Button)
				System.out.println("  [" + ((Button) screen.getChildAt(i)).getText() + "]");
		runPushService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		System.out.println("Push server holds: " + server.devices);
		System.out.println("Its answer, as the app logs it: " + lastServiceLog());
		server.stop();
	}
}
