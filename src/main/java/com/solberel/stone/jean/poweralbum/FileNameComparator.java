/*
 * Orders photos by file name, meaning the text after the last slash, in ascending String order;
 * for example a.jpg sorts before b.jpg whatever their folders.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class FileNameComparator implements Comparator {

	public int compareByName(Photo a, Photo b) {
		// A path without a slash gives index -1, so the whole path counts as the name.
		int i = a.path.lastIndexOf("/");
		String nameA = a.path.substring(i + 1);
		i = b.path.lastIndexOf("/");
		String nameB = b.path.substring(i + 1);
		return nameA.compareTo(nameB);
	}

	@Override
	public int compare(Object a, Object b) {
		return compareByName((Photo) a, (Photo) b);
	}

}
