/*
 * Helpers over the MediaStore images provider. They find an image's row id from its file path,
 * delete that image's thumbnail file and thumbnail row, and fetch a mini thumbnail bitmap. Each
 * query binds its value as a selection argument and closes its cursor after reading the first row.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;

class MediaStoreUtils
{
    /**
     * Returns -1 when the query gives no cursor or no row matches. When several rows share the
     * path, only the first row's id is used.
     */
    static long findImageIdByPath(ContentResolver resolver, String filePath) {
        long id = -1;

        String[] projection = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA };

        String selection = MediaStore.Images.ImageColumns.DATA + "=?";

        Cursor imagesCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{ filePath }, null);

        if (imagesCursor != null) {
            if (imagesCursor.moveToFirst()) {
                int idColumn = imagesCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                id = imagesCursor.getLong(idColumn);
            }
            imagesCursor.close();
        }

        return id;
    }

    /**
     * Handles only the first thumbnail row for the image. The provider row is deleted only when
     * the file deletion succeeds, so a file that cannot be deleted leaves its row in place.
     */
    static void deleteThumbnail(ContentResolver resolver, long imageId) {
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[]{ String.valueOf(imageId) }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                long thumbnailId = cursor.getLong(idColumn);
                String thumbnailPath = cursor.getString(dataColumn);
                File file = new File(thumbnailPath);
                if (file.delete()) {
                    resolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails._ID + "=?", new String[]{ String.valueOf(thumbnailId) });
                }
            }
            cursor.close();
        }
    }

    static Bitmap getThumbnail(ContentResolver resolver, long imageId) {
        // imageId is a MediaStore image row id, such as the value findImageIdByPath returns.
        // MINI_KIND requests the smaller of the standard thumbnail kinds.
        return MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }
}
