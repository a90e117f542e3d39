/*
 * Builds an info dialog for the image shown in the browse pager. It lists path, size in KB, pixel
 * dimensions and date, then location and camera model when known, as label and value rows in a
 * two-line list. Missing optional rows are dropped or shifted so labels still match values. When
 * only coordinates are known, a GeocodeTask is started to resolve the address.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.ExifInterface;
import android.view.ContextThemeWrapper;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FileInfoDialog {
	private RelativeLayout layout;
	private BrowseActivity activity;
	private int layoutId;
	
	FileInfoDialog(BrowseActivity activity, int layoutId) {
		this.activity = activity;
		this.layoutId = layoutId;
	}
	
	public Dialog create() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
		
		layout = (RelativeLayout) activity.getLayoutInflater().inflate(layoutId, null);
		ListView list = (ListView) layout.findViewById(R.id.dialog_list);
		// The pager's current item indexes imagePaths and imageAddresses in parallel.
		LoopViewPager viewPager = (LoopViewPager) activity.findViewById(R.id.view_pager_browse);
		String fullPath = activity.imagePaths[viewPager.getCurrentItem()];
		String[] items = activity.getResources().getStringArray(R.array.file_dialog);
		// Indices 0 to 5 are written, so the label array needs at least six entries.
		String[] entries = new String[items.length];
		File file = new File(fullPath);
		
		entries[0] = fullPath;
		
		float size = file.length();
		// Keeps two decimals, so 2000 bytes gives 1.953125, then 195.3125, rounded to 195, shown
		// as "1.95KB".
		size = (float) Math.round(size / 1024 * 100) / 100;
		entries[1] =new StringBuilder(String.valueOf(size)).append("KB").toString();
		

		int[] imageSizes = BitmapUtils.getImageSize(fullPath);
		entries[2] = new StringBuilder(String.valueOf(imageSizes[0])).append("x").
				append(imageSizes[1]).toString(); 
		
		String dateFormat = activity.getResources().getString(R.string.date_format);
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
		
		// Only meta[3], meta[4] and meta[5] are read: date, latitude and longitude.
		String[] meta = activity.queryImageMeta(fullPath);
		// meta[3] is the date taken in milliseconds; a photo the MediaStore does not know shows
		// the file's own date.
		entries[3] = sdf.format(new Date(meta[3] != null ? Long.parseLong(meta[3]) : file.lastModified()));
		
	    boolean requestAddress = false;
		entries[4] = activity.imageAddresses[viewPager.getCurrentItem()];
		
		// No cached address but coordinates are known: show them and look up the address
		if (entries[4] == null && meta[4] != null && meta[5] != null) {
			entries[4] = new StringBuilder(String.valueOf(meta[4])).append(",").
			append(meta[5]).toString();
			requestAddress = true;
		}
		
		try {
			ExifInterface exif = new ExifInterface(fullPath);
			entries[5] = exif.getAttribute(ExifInterface.TAG_MODEL);
		} catch (IOException e) {
		}
		
		// With both present all labels stay. With neither there are 4 rows, with only a location
		// 5, and with only a model it moves into slot 4 for 5 rows.
		if (entries[4] == null && entries[5] == null) {
			items = truncate(items, 4);
		} else if (entries[4] != null && entries[5] == null) {
			items = truncate(items, 5);
		} else if (entries[4] == null && entries[5] != null) {
			items[4] = items[5];
			entries[4] = entries[5];
			items = truncate(items, 5);
		}
		
		// The task gets the labels of the rows that are shown.
		if (requestAddress) {
			GeocodeTask geocodeTask = new GeocodeTask(activity, layout, fullPath, items, entries, 
			Double.parseDouble(meta[4]), Double.parseDouble(meta[5]));
			geocodeTask.execute(new String[]{""});
		}

	
	    list.setAdapter(new TwoLineArrayAdapter(activity, items, entries));
		builder.setView(layout);
		AlertDialog dialog = builder.create();
		dialog.setView(layout, 0, 0, 0, 0);
		
		return dialog;
	}
	
	/**
	 * Copies the first size elements; size must not exceed src.length.
	 */
	String[] truncate(String[] src, int size) {
		String[] dest = new String[size];
		
		for (int i = 0; i < size; i++) {
			dest[i] = src[i];
		}
		
		return dest;
	}

}
