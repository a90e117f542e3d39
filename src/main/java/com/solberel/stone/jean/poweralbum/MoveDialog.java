/*
 * Builds the move dialog. It labels the external storage root as the current folder and pre-fills
 * the folder field with the activity's current path. It wires browse, cancel and confirm to
 * listeners that keep this dialog as owner and reach its layout and activity through it.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MoveDialog extends FolderNameDialog {

	MoveDialog(MainActivity activity, int layoutId) {
		super(activity, layoutId);
	}
	
	@Override
	public Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
		
		// Stored in the inherited field so MoveConfirmListener can read the folder_name field from
		// it.
		layout = (RelativeLayout) activity.getLayoutInflater().inflate(layoutId, null);
		builder.setView(layout);
		TextView parent = (TextView) layout.findViewById(R.id.parent);
		String parentPath = activity.getResources().getString(R.string.current_folder);
		String currentPath = new StringBuilder(String.valueOf(parentPath)).append(Environment.getExternalStorageDirectory().
				                getAbsolutePath()).toString();
		String temp = activity.getResources().getString(R.string.slash);
		parent.setText(new StringBuilder(String.valueOf(currentPath)).append(temp).toString());
		TextView nameText = (TextView) layout.findViewById(R.id.namehint);
		nameText.setText(R.string.move_hint);
		EditText nameEditText = (EditText) layout.findViewById(R.id.folder_name);
		String oldName = activity.getCurrentPath().toString();
		nameEditText.setText(oldName);
		Button browseButton = (Button) layout.findViewById(R.id.create_new_folder);
		// Browsing opens dialog 20 and records 18 so that it is shown again afterwards.
		browseButton.setOnClickListener(new ShowDialogListener(this));
		
		Button cancel = (Button) layout.findViewById(R.id.cancel);
		cancel.setOnClickListener(new CancelDialogListener(this));
		
		Button confirm = (Button) layout.findViewById(R.id.confirm);
		confirm.setOnClickListener(new MoveConfirmListener(this));
		AlertDialog dialog = builder.create();
		// Zero spacing places the layout flush with the dialog's edges.
		dialog.setView(layout, 0, 0, 0, 0);
	
        return dialog;
	}
}
