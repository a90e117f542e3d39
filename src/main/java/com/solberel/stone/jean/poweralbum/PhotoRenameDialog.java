/*
 * Builds the rename dialog for a list of photos, prefilled with the first photo's base name, and
 * checks the names typed into it. The cancel and confirm listeners reach back into this object for
 * the activity, the inflated layout and the items, so layout is only usable once createDialog has
 * run.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.LinkedList;

class PhotoRenameDialog {
	MainActivity activity;
	RelativeLayout layout;
	private int layoutId;
	LinkedList items;
	/**
	 * Every character of this string is rejected in a new name, the dot included, so a name cannot
	 * carry its own extension.
	 */
	private final String illegalChars = "[]=;+,/'|\\?*<\":>.";

	PhotoRenameDialog(MainActivity activity, int layoutId, LinkedList items) {
		this.activity = activity;
		this.layoutId = layoutId;
		this.items = items;
	}

	public Dialog createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
		layout = (RelativeLayout) activity.getLayoutInflater().inflate(
				layoutId, null);
		builder.setView(layout);
		EditText widget = (EditText) layout.findViewById(R.id.text);
		// Only the first item's name is shown even when several are renamed; items must not be
		// empty, or get(0) throws.
		Photo item = (Photo) items.get(0);
		// Preselects the base name: the text between the last slash and the last dot, or the whole
		// file name when it has no dot.
		int ndx = item.path.lastIndexOf(".");
		// For /dcim/a.b/photo the last dot comes before the last slash, so the whole path is kept
		// and then cut to photo; /dcim/IMG_1.jpg gives IMG_1.
		String str = ndx > item.path.lastIndexOf("/") ? item.path.substring(0, ndx) : item.path;
		str = str.substring(str.lastIndexOf("/") + 1);
		widget.setText(str);
		Button cancel = (Button) layout.findViewById(R.id.cancel_button);
		cancel.setOnClickListener(new RenameCancelListener(this));
		Button confirm = (Button) layout.findViewById(R.id.confirm_button);
		confirm.setOnClickListener(new RenameConfirmListener(this));
		AlertDialog dialog = builder.create();
		// Setting the view again on the created dialog with zero spacing removes the default
		// padding around the layout.
		dialog.setView(layout, 0, 0, 0, 0);
		return dialog;
	}

	/**
	 * A null or empty name, or any character from illegalChars, raises InvalidNameException; for
	 * example trip.2 fails on the dot and trip 2 passes.
	 */
	void validateName(String newName) throws InvalidNameException {
		if (newName != null) {
			if (newName.length() == 0) {
				throw new InvalidNameException();
			}
		} else {
			throw new InvalidNameException();
		}
		for (int i = 0; i < newName.length(); i++) {
			if (illegalChars.contains(newName.subSequence(i, i + 1))) {
				throw new InvalidNameException();
			}
		}
	}

}
