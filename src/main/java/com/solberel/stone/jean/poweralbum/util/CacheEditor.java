package com.solberel.stone.jean.poweralbum.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the values of one DiskCache entry. The values go to temporary files and replace the
 * entry's values only on commit.
 */
public final class CacheEditor {

	private final DiskCache cache;
	final DiskCache.Entry entry;

	CacheEditor(DiskCache cache, DiskCache.Entry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	public OutputStream newOutputStream(int index) throws IOException {
		// Writes value index to its .tmp file, truncating any earlier stream for that index. On
		// commit, an index with no stream keeps its old value.
		return new FileOutputStream(entry.dirtyFile(index));
	}

	/**
	 * Publishes what was written, so that get finds it, and records it in the journal.
	 */
	public void commit() throws IOException {
		cache.completeEdit(this);
	}
}
