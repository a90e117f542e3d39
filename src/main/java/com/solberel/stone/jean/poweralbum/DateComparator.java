/*
 * Orders photos newest first by comparing b's date to a's, which reverses the dates' natural
 * order.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class DateComparator implements Comparator {

	public int compareByDate(Photo a, Photo b) {
		return b.date.compareTo(a.date);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByDate((Photo) a, (Photo) b);
	}

}
