/*
 * Orders photos largest first: with sizes 5 and 9, the 5 compares as 1 and sorts after the 9,
 * while equal sizes give 0.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class SizeComparator implements Comparator {

	public int compareBySize(Photo a, Photo b) {
		return a.size < b.size ? 1 : a.size > b.size ? -1 : 0;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareBySize((Photo) a, (Photo) b);
	}

}
