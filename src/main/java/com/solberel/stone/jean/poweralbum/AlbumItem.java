/*
 * Holds one album's id, title, date, location and photo list, and orders albums by title so lists
 * of them sort alphabetically. The path and cover id start unset and are filled in later through
 * their setters.
 */
package com.solberel.stone.jean.poweralbum;

import java.util.Date;
import java.util.LinkedList;

class AlbumItem implements Comparable {
    int albumId;
    String title;
    String path;
    Date date;
    double latitude;
    double longitude;
    LinkedList photos;
    int coverId;
    int photoCount;

    AlbumItem(int bucketId, String bucketTitle, Date date, double latitude, double longitude) {
        this.albumId = bucketId;
        this.title = bucketTitle;
        this.path = null;
        this.coverId = 0;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photos = new LinkedList();
    }

    public int compareByTitle(AlbumItem other) {
        return this.title.compareTo(other.title);
    }

    /**
     * The cast means comparing with anything other than an AlbumItem throws ClassCastException,
     * and both titles must be non-null.
     */
    @Override
    public int compareTo(Object o) {
        return compareByTitle((AlbumItem)o);
    }

    String getPath() {
        return path;
    }

    void setCoverId(int coverId) {
        this.coverId = coverId;
    }

    void setPath(String path) {
        this.path = path;
    }

}
