/*
 * Single-method callback that is handed a File as its result.
 */
package com.solberel.stone.jean.poweralbum;

import java.io.File;

interface FileCallback {
	void onFileChosen(File result);
}
