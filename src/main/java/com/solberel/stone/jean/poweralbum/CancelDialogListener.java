/*
 * Closes and discards dialog 18 through the owning dialog's activity when cancel is clicked.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final MoveDialog owner;
	
	CancelDialogListener(MoveDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
    	owner.activity.removeDialog(18);
	}
}
