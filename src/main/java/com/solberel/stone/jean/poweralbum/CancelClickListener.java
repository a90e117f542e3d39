package com.solberel.stone.jean.poweralbum;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final RenameDialog2 dialog;

	CancelClickListener(RenameDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dialog id 19 is the rename dialog.
		dialog.activity.removeDialog(19);
	}

}
