/*
 * Sorts directory names with String.compareTo, which is case-sensitive, so uppercase sorts first
 * and "Zeta" precedes "alpha".
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class NameComparator implements Comparator {
    final FileBrowserDialog browser;

    NameComparator(FileBrowserDialog browser) {
        this.browser = browser;
    }

    public int compareNames(String o1, String o2) {
        return o1.compareTo(o2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNames((String)o1, (String)o2);
    }
}
