package com.solberel.stone.jean.poweralbum;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
	final MoveDialog owner;
	
	ShowDialogListener(MoveDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
    	// Records 18 as pendingDialogId, the dialog that dialog 20's cancel and confirm listeners
    	// show again, before dialog 20 is built with it.
    	owner.activity.pendingDialogId = 18;
    	owner.activity.showDialog(20);
	}
}
