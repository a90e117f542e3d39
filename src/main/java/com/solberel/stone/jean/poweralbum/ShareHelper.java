package com.solberel.stone.jean.poweralbum;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

class ShareHelper {
	static void shareImages(String[] paths, MainActivity activity) {
		ArrayList<Uri> uris = new ArrayList<>();
		for (String path : paths) {
			uris.add(Uri.fromFile(new File(path)));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		// The chooser's title is read from the activity's string resources.
		activity.startActivity(Intent.createChooser(intent,
				activity.getResources().getString(R.string.title_menu_share_photos)));
	}
}
