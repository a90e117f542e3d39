/*
 * Closes the rename dialog by removing managed dialog 19 from the activity, so the next showDialog
 * builds a fresh one.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class RenameCancelListener implements View.OnClickListener {
	final PhotoRenameDialog dialog;

	RenameCancelListener(PhotoRenameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.removeDialog(19);
	}

}
