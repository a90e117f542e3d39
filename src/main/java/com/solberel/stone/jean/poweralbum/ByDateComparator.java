/*
 * Orders Photo objects oldest first by comparing their dates in milliseconds; arguments that are
 * not Photo objects fail the cast.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Comparator;

class ByDateComparator implements Comparator
{
    @Override
    public int compare(Object a, Object b)
    {
        return compareItems((Photo)a, (Photo)b);
    }

    public int compareItems(Photo a, Photo b)
    {
        return ((a.date.getTime() > b.date.getTime()) ? 1 : ((a.date.getTime() < b.date.getTime()) ? -1 : 0));
    }
}
