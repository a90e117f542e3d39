package com.solberel.stone.jean.poweralbum;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
	final RenameDialog owner;
	
	ShowDialogListener(RenameDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
    	// Opens dialog 20 and records 18, the id the cancel and confirm listeners remove, as
    	// pendingDialogId.
    	owner.activity.showDialog(20);
    	owner.activity.pendingDialogId = 18;
	}
}
