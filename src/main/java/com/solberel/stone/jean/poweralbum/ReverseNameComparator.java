package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class ReverseNameComparator implements Comparator {

	/**
	 * Sorts by file name in descending order, ignoring the directory part.
	 */
	public int compareByNameDesc(Photo a, Photo b) {
		int i = a.path.lastIndexOf("/");
		String str1 = a.path.substring(i + 1);
		i = b.path.lastIndexOf("/");
		String str2 = b.path.substring(i + 1);
		return str2.compareTo(str1);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByNameDesc((Photo) a, (Photo) b);
	}

}
