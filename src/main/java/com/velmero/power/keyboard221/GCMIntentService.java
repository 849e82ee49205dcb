/*
 * Handles push registration and incoming push messages. On registration it keeps the token and
 * sends deviceId, packageApp and deviceToken to a server by running serviceUpdate through a
 * ServiceListener task. DEVICE_ID and PACKAGE_NAME are static values that MainActivity must fill
 * in before it registers. Each message becomes a notification that opens either a web link or a
 * store page. The service also vibrates, gives the notification a new id from a counter kept in
 * "PUSH" preferences, and keeps the screen awake for five seconds.
 */
package com.velmero.power.keyboard221;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.connect.service.HttpParameter;
import com.connect.service.HttpRequest;
import com.connect.service.ServiceListener;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCM Tutorial::Service";
	public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Set by MainActivity before registration and read by serviceUpdate, so it is null if
	 * registration runs first.
	 */
	public static String DEVICE_ID;
	public static String PACKAGE_NAME;
	/**
	 * Holds the registration token from onRegistered until serviceUpdate sends it.
	 */
	private static String DEVICETOKEN;
	private Context context;

	Vibrator vibrator;

	public GCMIntentService() {
		super(SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "onRegistered");

		Log.i(TAG, "onRegistered: DEVICE_ID=" + DEVICE_ID);

		Log.i(TAG, "onRegistered: PACKAGE_NAME=" + PACKAGE_NAME);

		// Both fields are stored before the update starts because serviceUpdate and the
		// ServiceListener read them, not the method arguments.
		DEVICETOKEN = registrationId;
		this.context = context;
		UpdateDeviceAccessToken();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "onUnregistered: registrationId=" + registrationId);
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onMessage(Context context, Intent data) {

		Bundle bundle = data.getExtras();
		String message = bundle.getString("message");
		String title = bundle.getString("title");
		String packageApp = bundle.getString("packageApp");

		ActivityManager am = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		// The first in the list of RunningTasks is always the foreground task. The list is empty
		// when the app has no task of its own.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		String foregroundTaskPackageName = tasks.isEmpty() ? null : tasks.get(0).topActivity
				.getPackageName();

		PendingIntent pIntent = null;
		Intent intent = null;

		if (packageApp.startsWith("http")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageApp));
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageApp));
		}

		if (!"com.velmero.power.keyboard221".equals(foregroundTaskPackageName)) {
			pIntent = PendingIntent.getActivity(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pIntent = PendingIntent.getActivity(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Notification notify = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_push).setWhen(System
				.currentTimeMillis()).setContentTitle(title).setContentText(
				message).setContentIntent(pIntent).getNotification();

		// FLAG_AUTO_CANCEL removes the notification when it is tapped, and FLAG_NO_CLEAR keeps it
		// out of a clear-all.
		notify.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_NO_CLEAR;

		notify.defaults |= Notification.DEFAULT_SOUND;

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		vibrator.vibrate(1000);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The counter is read, incremented and saved before notify, so stored 3 gives id 4; each
		// message gets its own id under tag "test", and older notifications are not replaced.
		int id = getId();

		id = id + 1;

		setId(id);

		notificationManager.notify("test", id, notify);

		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as the message arrives instead of only keeping
		// it on.
		final PowerManager.WakeLock mWakelock = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
		mWakelock.acquire();

		// Set the release time (5 seconds here)
		final Timer myTimer = new Timer();

		// After 5000 ms the task releases the wake lock and cancels the timer so its thread ends.
		TimerTask myTimerTask = new TimerTask() {
			@Override
			public void run() {
				mWakelock.release();
				myTimer.cancel();
			}
		};
		myTimer.schedule(myTimerTask, 5000);

	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(TAG, "onError: errorId=" + errorId);
	}

	private void UpdateDeviceAccessToken() {

		// The ServiceListener's process callback runs serviceUpdate; the start and complete
		// callbacks are empty, so the server reply is only logged.
		ServiceListener<Void> update = new ServiceListener<Void>(context);
		update.setDialog(false);
		update
				.setTaskListener(new ServiceListener.OnTaskExecute<Void>() {

					@Override
					public Void onTaskProcess() {
						return serviceUpdate();
					}

					@Override
					public void onTaskStart() {

					}

					@Override
					public void onTaskComplete(Void result) {

					}

				});

		update.connect(null);
	}

	public Void serviceUpdate() {
		String url = "http://push.example/api/updateDeviceDetail.php";
		HttpParameter httpParameter = new HttpParameter();

		httpParameter.setParam("deviceId", DEVICE_ID);

		httpParameter.setParam("packageApp", PACKAGE_NAME);

		httpParameter.setParam("deviceToken", DEVICETOKEN);

		String jsonData = HttpRequest
				.Request(url, httpParameter, HttpRequest.POST);

		// A null reply, the literal text "null" and an empty string all count as no response; any
		// other body is logged, and the method returns null in both cases.
		if (jsonData == null || jsonData.equals("null")
				|| jsonData.equals("")) {
			Log.e(TAG, "NULL");

		} else {
			try {

				Log.e(TAG, jsonData);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void setId(int id) {
		// Uses the same "PUSH" file and "id" key that getId reads.
		SharedPreferences setting = getSharedPreferences("PUSH",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt("id", id);
		editor.commit();
	}

	private int getId() {
		SharedPreferences setting = getSharedPreferences("PUSH",
				Context.MODE_PRIVATE);
		// Defaults to 0 when nothing is stored, so the first notification gets id 1.
		return setting.getInt("id", 0);
	}

}
