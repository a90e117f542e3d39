package com.solberel.stone.jean.poweralbum.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * A cache of files on disk bounded by maxSize bytes. Each entry has a key and valueCount values,
 * kept in the files key.0, key.1, ...
 *
 * The journal file records every change and every read, one line each:
 * DIRTY key (an edit began), CLEAN key length0 length1 ... (an edit was committed),
 * REMOVE key and READ key, after a header of "diskcache", the journal version, appVersion,
 * valueCount and a blank line. open replays it, so the entries and the order they were used in
 * survive a close and a new open; an edit left DIRTY is dropped. Once the values take more than
 * maxSize bytes the least recently used entries are removed.
 */
public final class DiskCache {

	static final String JOURNAL_FILE = "journal";
	static final String MAGIC = "diskcache";
	static final String VERSION = "1";

	private final File directory;
	private final File journalFile;
	private final int appVersion;
	private final int valueCount;
	private final long maxSize;
	/**
	 * Sum of the recorded lengths of all entries in bytes, compared with maxSize by trimToSize.
	 */
	private long size = 0;
	private Writer journalWriter;
	/**
	 * In access order: the first entry is the least recently used.
	 */
	private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);

	private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.journalFile = new File(directory, JOURNAL_FILE);
		this.appVersion = appVersion;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Opens the cache in directory, creating it if needed. A journal written with another
	 * appVersion or valueCount, or one that cannot be read, empties the cache.
	 */
	public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);

		if (cache.journalFile.exists()) {
			try {
				cache.readJournal();
			} catch (IOException e) {
				// A bad journal deletes every file in directory, not only cache files, and the
				// cache starts empty.
				cache.entries.clear();
				cache.size = 0;
				File[] files = directory.listFiles();

				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		}

		// Created after the replay so rebuildJournal has a directory to write into.
		directory.mkdirs();
		// Rewrites the journal as one CLEAN line per entry, dropping the READ, REMOVE and DIRTY
		// lines replayed.
		cache.rebuildJournal();
		// A maxSize smaller than the replayed size removes entries here.
		cache.trimToSize();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(journalFile), "US-ASCII"));
		LinkedList<String> dirty = new LinkedList<>();

		try {
			// For appVersion 3 and valueCount 2 the header lines are diskcache, 1, 3, 2 and an
			// empty line.
			if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
					|| !String.valueOf(appVersion).equals(reader.readLine())
					|| !String.valueOf(valueCount).equals(reader.readLine())
					|| !"".equals(reader.readLine())) {
				throw new IOException("journal header does not match");
			}

			String line;

			while ((line = reader.readLine()) != null) {
				// Lines are split on single spaces, so a key must contain no space or line break.
				String[] parts = line.split(" ");

				if (parts.length < 2) {
					throw new IOException("bad journal line: " + line);
				}

				String key = parts[1];

				if (parts[0].equals("READ")) {
					// A read only moves the entry to the most recently used end.
					entries.get(key);
					continue;
				}

				if (parts[0].equals("REMOVE")) {
					// The files were deleted when the REMOVE was written; only the map entry goes.
					entries.remove(key);
					continue;
				}

				Entry entry = entries.get(key);

				if (entry == null) {
					entry = new Entry(key);
					entries.put(key, entry);
				}

				// With valueCount 2, "CLEAN k 120 45" sets lengths 120 and 45; a CLEAN with
				// another count throws and so empties the cache.
				if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
					for (int i = 0; i < valueCount; i++) {
						entry.lengths[i] = Long.parseLong(parts[2 + i]);
					}

					entry.readable = true;
					// A CLEAN after a DIRTY of the same key means that edit was committed.
					dirty.remove(key);
				} else if (parts[0].equals("DIRTY") && parts.length == 2) {
					dirty.add(key);
				} else {
					throw new IOException("bad journal line: " + line);
				}
			}
		} catch (NumberFormatException e) {
			// A length that is not a number counts as an unreadable journal.
			throw new IOException(e);
		} finally {
			reader.close();
		}

		// An edit that was never committed leaves its temporary files, and no entry if there
		// was none before it.
		for (String key : dirty) {
			Entry entry = entries.get(key);

			if (entry != null) {
				for (int i = 0; i < valueCount; i++) {
					entry.dirtyFile(i).delete();
				}

				if (!entry.readable) {
					entries.remove(key);
				}
			}
		}

		// Summed after the dropped edits are removed, so only committed values count.
		for (Entry entry : entries.values()) {
			for (int i = 0; i < valueCount; i++) {
				size += entry.lengths[i];
			}
		}
	}

	/**
	 * Writes a journal holding just the current entries, in their use order, and appends to it
	 * from then on.
	 */
	private void rebuildJournal() throws IOException {
		File tmp = new File(directory, JOURNAL_FILE + ".tmp");
		Writer writer = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(tmp), "US-ASCII"));

		try {
			writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");

			for (Entry entry : entries.values()) {
				// After the replay every entry left is committed, so each becomes one CLEAN line,
				// least recently used first; replaying restores the same order.
				writer.write("CLEAN " + entry.key + entry.lengthsLine() + "\n");
			}
		} finally {
			writer.close();
		}

		// If the rename fails the old journal stays and open throws.
		if (!tmp.renameTo(journalFile)) {
			throw new IOException("cannot replace " + journalFile);
		}

		// Opened for appending, so later changes follow the lines just written.
		journalWriter = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(journalFile, true), "US-ASCII"));
	}

	/**
	 * Null when there is no committed entry for key. Marks the entry as the most recently used.
	 */
	public synchronized CacheSnapshot get(String key) throws IOException {
		Entry entry = entries.get(key);

		// A key whose first edit is not yet committed reads as a miss.
		if (entry == null || !entry.readable) {
			return null;
		}

		File[] files = new File[valueCount];

		for (int i = 0; i < valueCount; i++) {
			files[i] = entry.cleanFile(i);
		}

		// Not flushed; the line reaches the file at the next flushing write, flush or close.
		journalWriter.write("READ " + key + "\n");
		return new CacheSnapshot(files);
	}

	/**
	 * Null while another edit of the same key is open.
	 */
	public synchronized CacheEditor edit(String key) throws IOException {
		Entry entry = entries.get(key);

		if (entry == null) {
			entry = new Entry(key);
			// Put in the map at once, but get misses it until readable is set by commit.
			entries.put(key, entry);
		} else if (entry.editor != null) {
			// An editor never committed keeps this key closed to edit and remove until the cache
			// is opened again.
			return null;
		}

		entry.editor = new CacheEditor(this, entry);
		// Flushed at once, so a crash during the edit leaves DIRTY in the journal and the next
		// open deletes the temporary files.
		journalWriter.write("DIRTY " + key + "\n");
		journalWriter.flush();
		return entry.editor;
	}

	synchronized void completeEdit(CacheEditor editor) throws IOException {
		Entry entry = editor.entry;

		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.dirtyFile(i);

			// An index with no new stream keeps its old file and length.
			if (dirty.exists()) {
				File clean = entry.cleanFile(i);
				clean.delete();
				dirty.renameTo(clean);
				// size moves by the difference: old length 100, new 140 adds 40.
				size += clean.length() - entry.lengths[i];
				entry.lengths[i] = clean.length();
			}
		}

		entry.editor = null;
		entry.readable = true;
		// Always lists all valueCount lengths, the form readJournal accepts.
		journalWriter.write("CLEAN " + entry.key + entry.lengthsLine() + "\n");
		journalWriter.flush();
		// Trims after the CLEAN is written; the least recently used go first and entries under
		// edit are skipped.
		trimToSize();
	}

	/**
	 * Deletes the entry's files. False when there is no such entry or it is being edited.
	 */
	public synchronized boolean remove(String key) throws IOException {
		Entry entry = entries.get(key);

		if (entry == null || entry.editor != null) {
			return false;
		}

		// Removed from the map before discard so the map and size agree.
		entries.remove(key);
		discard(entry);
		return true;
	}

	private void discard(Entry entry) throws IOException {
		for (int i = 0; i < valueCount; i++) {
			// size drops by the recorded length whether or not the delete succeeds.
			entry.cleanFile(i).delete();
			size -= entry.lengths[i];
		}

		journalWriter.write("REMOVE " + entry.key + "\n");
		journalWriter.flush();
	}

	private void trimToSize() throws IOException {
		Iterator<Entry> iterator = entries.values().iterator();

		// Stops once size fits or every entry was tried; entries under edit stay, so size can
		// remain above maxSize.
		while (size > maxSize && iterator.hasNext()) {
			Entry entry = iterator.next();

			if (entry.editor == null) {
				// Removing through the iterator keeps the loop valid; entries.remove here would
				// make the next step throw ConcurrentModificationException.
				iterator.remove();
				discard(entry);
			}
		}
	}

	public synchronized void flush() throws IOException {
		journalWriter.flush();
	}

	/**
	 * Edits still open are dropped when the cache is opened again.
	 */
	public synchronized void close() throws IOException {
		// A second close does nothing.
		if (journalWriter != null) {
			journalWriter.close();
			journalWriter = null;
		}
	}

	public synchronized boolean isClosed() {
		return journalWriter == null;
	}

	final class Entry {
		final String key;
		/**
		 * One length per value, all starting at 0.
		 */
		final long[] lengths = new long[valueCount];
		/**
		 * True once an edit of this entry has been committed.
		 */
		boolean readable;
		CacheEditor editor;

		Entry(String key) {
			this.key = key;
		}

		File cleanFile(int index) {
			// Key "a", index 1 gives a.1; its edit writes a.1.tmp first.
			return new File(directory, key + "." + index);
		}

		File dirtyFile(int index) {
			return new File(directory, key + "." + index + ".tmp");
		}

		String lengthsLine() {
			StringBuilder builder = new StringBuilder();

			for (long length : lengths) {
				// Lengths 120 and 45 give " 120 45", appended right after the key.
				builder.append(' ').append(length);
			}

			return builder.toString();
		}
	}
}
