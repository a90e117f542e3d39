/*
 * Tests DiskCache's LRU eviction by size and its journal replay on reopen, in a TemporaryFolder.
 * put writes one value through edit, newOutputStream(0) and commit; read returns null for a
 * missing key, otherwise reads stream 0 to the end as UTF-8. With a limit of 10 and 4-byte values,
 * a third entry brings the total to 12, which evicts the least recently used entry.
 */
package com.solberel.stone.jean.poweralbum.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCacheTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void put(DiskCache cache, String key, String value) throws IOException {
		CacheEditor editor = cache.edit(key);
		OutputStream out = editor.newOutputStream(0);
		out.write(value.getBytes("UTF-8"));
		out.close();
		// Only a committed edit makes the value readable.
		editor.commit();
	}

	private static String read(DiskCache cache, String key) throws IOException {
		CacheSnapshot snapshot = cache.get(key);

		if (snapshot == null) {
			return null;
		}

		InputStream in = snapshot.getInputStream(0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		for (int b; (b = in.read()) != -1;) {
			bytes.write(b);
		}

		in.close();
		return bytes.toString("UTF-8");
	}

	@Test
	public void leastRecentlyUsedEntryGoesOncePastMaxSize() throws IOException {
		DiskCache cache = DiskCache.open(folder.getRoot(), 1, 1, 10);
		put(cache, "a", "aaaa");
		put(cache, "b", "bbbb");
		// Reading counts as use, so "b" becomes the least recently used entry.
		read(cache, "a");
		// 4 + 4 + 4 = 12 bytes is over the limit of 10, so "b" is evicted.
		put(cache, "c", "cccc");

		assertEquals("aaaa", read(cache, "a"));
		assertNull(read(cache, "b"));
		assertEquals("cccc", read(cache, "c"));
	}

	@Test
	public void reopenReplaysTheJournalWithItsUseOrderAndDropsUncommittedEdits() throws IOException {
		File dir = folder.getRoot();
		DiskCache cache = DiskCache.open(dir, 1, 1, 10);
		put(cache, "a", "aaaa");
		put(cache, "b", "bbbb");
		read(cache, "a");
		// The edit is never committed, so "c" must not survive the reopen.
		cache.edit("c").newOutputStream(0).write(1);
		cache.close();

		DiskCache reopened = DiskCache.open(dir, 1, 1, 10);
		assertNull(read(reopened, "c"));
		// The temporary file of the abandoned edit is deleted when the cache is reopened.
		assertFalse(new File(dir, "c.0.tmp").exists());
		// The journal holds that "a" was read after "b" was written, so "b" is the one to go.
		put(reopened, "d", "dddd");
		assertNull(read(reopened, "b"));
		assertEquals("aaaa", read(reopened, "a"));

		// Another app version starts empty.
		reopened.close();
		assertNull(read(DiskCache.open(dir, 2, 1, 10), "a"));
	}
}
