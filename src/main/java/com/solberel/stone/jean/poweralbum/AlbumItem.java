package com.solberel.stone.jean.poweralbum;

import java.util.Date;
import java.util.LinkedList;

/**
 * Items sort by title. A null title throws during comparison.
 */
class AlbumItem implements Comparable {
    int albumId;
    String title;
    String path;
    Date date;
    double latitude;
    double longitude;
    LinkedList tags;
    int degrees;
    int position;

    AlbumItem(int bucketId, String bucketTitle, Date date, double latitude, double longitude) {
        this.albumId = bucketId;
        this.title = bucketTitle;
        // The path starts as null until setPath is called, so getPath can return null.
        this.path = null;
        this.degrees = 0;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tags = new LinkedList();
    }

    public int compareByTitle(AlbumItem other) {
        return this.title.compareTo(other.title);
    }

    @Override
    public int compareTo(Object o) {
        return compareByTitle((AlbumItem)o);
    }

    String getPath() {
        return path;
    }

    void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    void setPath(String path) {
        this.path = path;
    }

}
