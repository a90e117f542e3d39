package com.solberel.stone.jean.poweralbum.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The values of one DiskCache entry as they were when DiskCache.get found it.
 */
public final class CacheSnapshot {

	private final File[] files;

	CacheSnapshot(File[] files) {
		this.files = files;
	}

	/**
	 * Opens value index for reading; null when that value was never written. The caller closes it.
	 */
	public InputStream getInputStream(int index) throws IOException {
		// index must be below valueCount. Only the path was kept, so a commit after get shows
		// through in what this opens.
		if (!files[index].exists()) {
			return null;
		}

		return new FileInputStream(files[index]);
	}
}
