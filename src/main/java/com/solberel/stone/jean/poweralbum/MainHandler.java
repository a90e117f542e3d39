/*
 * Handles messages on the thread whose looper was current when it was created. A message of type 0
 * makes MainActivity re-sort and refresh its grids. After any message it finishes the action mode
 * and dismisses the loading dialog if one is open.
 */
package com.solberel.stone.jean.poweralbum;

import android.os.Handler;
import android.os.Message;

public class MainHandler extends Handler {
	private MainActivity activity;

	public MainHandler(MainActivity context) {
		super();
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("message_type");
		switch (type) {
		case 0:
			activity.sortCurrent();
			activity.refreshGridAdapters();
			break;
		default:
			break;
		}
		if (activity.actionMode != null) {
			activity.actionMode.finish();
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			// Cleared after dismissing so a later message skips the dismiss.
			activity.loadingDialog = null;
		}
	}

}
