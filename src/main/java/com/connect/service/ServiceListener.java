package com.connect.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs a task off the main thread: onTaskStart and onTaskComplete on the main thread,
 * onTaskProcess in the background, optionally behind a progress dialog.
 */
public class ServiceListener<T> {
	public interface OnTaskExecute<T> {
		void onTaskStart();

		T onTaskProcess();

		void onTaskComplete(T result);
	}

	private Context context;
	private boolean dialog = true;
	private OnTaskExecute<T> listener;

	public ServiceListener(Context context) {
		this.context = context;
	}

	public void setDialog(boolean dialog) {
		this.dialog = dialog;
	}

	public void setTaskListener(OnTaskExecute<T> listener) {
		this.listener = listener;
	}

	/** params is handed to nothing: onTaskProcess takes none. */
	public void connect(Object params) {
		new AsyncTask<Object, Void, T>() {
			private ProgressDialog progress;

			@Override
			protected void onPreExecute() {
				if (dialog)
					progress = ProgressDialog.show(context, null, "Loading...");
				listener.onTaskStart();
			}

			@Override
			protected T doInBackground(Object... params) {
				return listener.onTaskProcess();
			}

			@Override
			protected void onPostExecute(T result) {
				if (progress != null)
					progress.dismiss();
				listener.onTaskComplete(result);
			}
		}.execute(params);
	}
}
