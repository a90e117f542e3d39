package com.solberel.stone.jean.poweralbum;

import android.os.Environment;

import java.io.File;
import java.util.LinkedList;

class FileUtils {

	/**
	 * Adds to folders every readable directory beside the external storage directory, itself
	 * included (on older devices a second card is mounted there, e.g. /mnt/sdcard and
	 * /mnt/extSdCard).
	 */
	static void listSiblingDirectories(LinkedList folders) {
		File parent = Environment.getExternalStorageDirectory().getParentFile();
		File[] files = parent == null ? null : parent.listFiles();

		if (files == null) {
			return;
		}

		for (File file : files) {
			if (file.isDirectory() && file.canRead()) {
				folders.add(file);
			}
		}
	}
}
