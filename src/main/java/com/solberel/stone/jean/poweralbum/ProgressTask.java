/*
 * Base for background jobs run behind a LoadingDialog. onPreExecute shows the dialog, and
 * doInBackground and onPostExecute forward to runTask and finishTask, which subclasses override.
 * finishTask has to dismiss the dialog, as the default does.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.os.AsyncTask;

class ProgressTask extends AsyncTask<String, Integer, Void> {
	protected Context context;
	protected LoadingDialog dialog;

	ProgressTask(Context context) {
		super();
		this.context = context;
	}

	protected Void runTask(String... params) {
		return null;
	}

	protected void finishTask(Void result) {
		dialog.dismiss();
	}

	@Override
	protected Void doInBackground(String... params) {
		return runTask(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishTask(result);
	}

	@Override
	protected void onPreExecute() {
		dialog = LoadingDialog.show(context, false, null, null);
	}

}
