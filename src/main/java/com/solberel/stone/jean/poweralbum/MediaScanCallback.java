/*
 * Registers newly written photo files with the media scanner and merges each scanned photo into
 * MainActivity's in-memory groupings: buckets, date folders, albums, the current selection and the
 * all-photos list. startScan submits every path at once. Each completion is moved onto the UI
 * thread, handled and counted, and when the count reaches zero a type-0 message tells MainHandler
 * to re-sort and refresh. An empty input sends that message at once.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
	/**
	 * remaining counts scans still outstanding. index picks the AlbumResult for the current
	 * callback, so results pair with items in arrival order, not by path.
	 */
	int remaining, index;
	AlbumResult[] items;
	MainActivity activity;
	Bundle bundle;
	MainHandler handler;

	MediaScanCallback(Context activity, AlbumResult[] results, MainHandler handler) {
		items = results;
		this.activity = (MainActivity) activity;
		remaining = results.length;
		this.handler = handler;
		bundle = new Bundle();
		index = 0;
	}

	public void startScan() {
		if (remaining > 0) {
			String[] paths = new String[items.length];
			for (int i = 0; i < items.length; i++)
				paths[i] = items[i].path;
			MediaScannerConnection.scanFile(activity, paths, null, this);
		} else {
			Message msg = handler.obtainMessage();
			bundle.putInt("message_type", 0);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onScanCompleted(final String path, final Uri uri) {
		// The scanner calls back on its own thread; the activity's lists are only changed on the UI
		// thread, so the callback is handed on to it.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onScanCompleted(path, uri);
				}
			});
			return;
		}
		if (uri != null) {
			int id = Integer.parseInt(uri.getPathSegments().get(3));
			// The metadata strings are parsed below by index: 0 as the bucket id, 3 as the date
			// taken in milliseconds, and 4 and 5 as doubles.
			String[] result = activity.queryPhotoMetadata(id);
			Bitmap bmp = activity.decodeThumbnail(path, id,
					activity.thumbnailSize, activity.thumbnailSize);
			activity.bitmapCache.put(path, new BitmapDrawable(
					activity.getResources(), bmp));
			AlbumItem item = activity.findBucketById(Integer
					.parseInt(result[0]));
			// A photo from a bucket not yet listed creates that bucket, with this photo as its
			// path and cover.
			if (item == null) {
				item = new AlbumItem(Integer.parseInt(result[0]), result[1],
						new Date(Long.parseLong(result[3])),
						Double.parseDouble(result[4]),
						Double.parseDouble(result[5]));
				item.setPath(path);
				item.setCoverId(id);
				activity.buckets.addLast(item);
			}
			Photo photo = new Photo(id, path,
					Long.parseLong(result[2]), new Date(
							Long.parseLong(result[3])),
					Double.parseDouble(result[4]),
					Double.parseDouble(result[5]));
			photo.location = items[index].location;
			item.photos.addLast(photo);
			item.photoCount++;
			// Date folders and albums are only updated once they already hold entries.
			if (activity.folders.size() > 0) {
				long dateTaken = Long.parseLong(result[3]);
				String title = (new SimpleDateFormat(activity.getResources()
						.getString(R.string.date_format), Locale.CHINA))
						.format(new Date(dateTaken));
				// The folder title is the first eight characters of the formatted date; case 1
				// below rebuilds the same title to match it against the open folder.
				title = title.substring(0, 8);
				AlbumEntry folder = activity.findFolderByName(title);
				if (folder == null) {
					folder = new AlbumEntry(title, new Date(dateTaken),
							Double.parseDouble(result[4]),
							Double.parseDouble(result[5]));
					folder.setPath(path);
					folder.setCoverId(id);
					activity.folders.addLast(folder);
				}
				folder.items.addLast(photo);
				folder.photoCount++;
			}
			if (activity.albums.size() > 0) {
				activity.addToAlbum(photo);
			}
			// In selection mode the photo joins the selection when it belongs to the open group:
			// by bucket directory in navigation mode 0, by date title in 1, and by parsed address
			// in 3. Outside the detail view it always joins.
			if (MainActivity.inSelectionMode) {
				if (MainActivity.inDetailView) {
					switch (activity.navigationMode) {
					case 0:
						String str = activity.buckets.get(
								activity.currentGroupIndex).path;
						if (str != null) {
							// Directories are compared by cutting at the last slash, so /a/b/c.jpg
							// gives /a/b.
							str = str.substring(0, str.lastIndexOf("/"));
							String subPath = photo.path.substring(0,
									photo.path.lastIndexOf("/"));
							if (str.compareTo(subPath) == 0)
								activity.selectionPhotos.add(photo);
						}
						break;
					case 1:
						long dateTaken = Long.parseLong(result[3]);
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								activity.getResources().getString(
										R.string.date_format), Locale.CHINA);
						Date aDate = new Date(dateTaken);
						String date = dateFormat.format(aDate);
						date = date.substring(0, 8);
						if (date.compareTo(activity.folders
								.get(activity.currentGroupIndex).title) == 0) {
							activity.selectionPhotos.add(photo);
						}
						break;
					case 3:
						String address = null;
						if (photo.location != null) {
							address = activity.parseAddress(photo.location);
						} else {
							address = activity.getResources().getString(
									R.string.address_unknown);
						}
						if (address.compareTo(activity.albums
								.get(activity.currentGroupIndex).title) == 0) {
							activity.selectionPhotos.add(photo);
						}
						break;
					default:
						break;
					}
				} else {
					activity.selectionPhotos.add(photo);
				}
			}
			// includeInAll decides whether the photo is also added to allPhotos.
			if (items[index].includeInAll)
				activity.allPhotos.add(photo);
		}
		// Counting happens even when the scan gave no URI, so a file that failed to scan still
		// lets the final message fire.
		index++;
		remaining--;
		if (remaining == 0) {
			Message msg = handler.obtainMessage();
			bundle.putInt("message_type", 0);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
}
