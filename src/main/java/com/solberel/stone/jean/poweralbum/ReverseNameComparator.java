/*
 * Orders photos by file name, meaning the text after the last slash, in descending String order;
 * for example b.jpg sorts before a.jpg.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class ReverseNameComparator implements Comparator {

	public int compareByNameDesc(Photo a, Photo b) {
		// A path without a slash gives index -1, so the whole path counts as the name.
		int i = a.path.lastIndexOf("/");
		String nameA = a.path.substring(i + 1);
		i = b.path.lastIndexOf("/");
		String nameB = b.path.substring(i + 1);
		return nameB.compareTo(nameA);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByNameDesc((Photo) a, (Photo) b);
	}

}
