package com.solberel.stone.jean.poweralbum;

import android.app.Dialog;
import android.widget.RelativeLayout;

/**
 * Base of the dialogs that ask for a folder under the external storage root. A folder name may
 * hold slashes for subfolders; collapseSlashes tidies them before the name is used as a path.
 */
abstract class FolderNameDialog {
	MainActivity activity;
	RelativeLayout layout;
	int layoutId;
	private final String illegalChars = "[]=;+,'|\\?*<\":>.";

	FolderNameDialog(MainActivity activity, int layoutId) {
		this.activity = activity;
		this.layoutId = layoutId;
	}

	abstract Dialog createDialog();

	/**
	 * Throws for a null or empty name, or one holding any character of illegalChars; the slash
	 * is allowed, so "a/b" names the subfolder b of a.
	 */
	void validateName(String name) throws InvalidNameException {
		if (name == null || name.length() == 0) {
			throw new InvalidNameException();
		}
		for (int i = 0; i < name.length(); i++) {
			if (illegalChars.contains(name.subSequence(i, i + 1))) {
				throw new InvalidNameException();
			}
		}
	}

	/**
	 * Turns each run of slashes into one and drops a leading or trailing slash, so "/a//b/"
	 * becomes "a/b".
	 */
	String collapseSlashes(String name) {
		name = name.replaceAll("/+", "/");
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		if (name.endsWith("/")) {
			name = name.substring(0, name.length() - 1);
		}
		return name;
	}
}
