/*
 * Handles the rename dialog's confirm button. It closes the dialog, validates the typed name,
 * narrows the items through removeNonExternal, and starts a RenamePhotosTask with the new name.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RenameConfirmListener implements View.OnClickListener {
	final PhotoRenameDialog dialog;

	RenameConfirmListener(PhotoRenameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EditText widget = (EditText) dialog.layout.findViewById(R.id.text);
		dialog.activity.removeDialog(19);
		try {
			dialog.validateName(widget.getText().toString());
			dialog.activity.removeNonExternal(dialog.items,
					FileOperation.RENAME_TYPE);
			new RenamePhotosTask(dialog.activity, dialog.items, widget.getText()
					.toString()).execute("");
		} catch (InvalidNameException e) {
			// On a rejected name a message is shown and dialog 19 is removed and shown again, so a
			// freshly created dialog replaces the old one.
			Toast.makeText(dialog.activity, R.string.error_invalid_name,
					Toast.LENGTH_SHORT).show();
			dialog.activity.removeDialog(19);
			dialog.activity.showDialog(19);
		}
	}

}
