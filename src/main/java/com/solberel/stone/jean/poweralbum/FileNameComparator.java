package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

/**
 * Sorts photos by file name only, ascending, ignoring the directory part.
 */
class FileNameComparator implements Comparator {

	public int compareByName(Photo a, Photo b) {
		int i = a.path.lastIndexOf("/");
		String str1 = a.path.substring(i + 1);
		i = b.path.lastIndexOf("/");
		String str2 = b.path.substring(i + 1);
		return str1.compareTo(str2);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByName((Photo) a, (Photo) b);
	}

}
