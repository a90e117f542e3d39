/*
 * Runs the real app under Robolectric so a person can look at it. It serves a local geocoder and
 * indexes a folder into the test MediaStore. Then it opens either the album or the viewer on one
 * file and pumps the looper until the view tree stops changing. Last, it prints that tree, any
 * dialog still showing and the last toast, and draws the window into a PNG under target. When both
 * properties are given, view wins.
 */
package com.solberel.stone.jean.poweralbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberel.stone.jean.poweralbum.host.GeocodeServer;
import com.solberel.stone.jean.poweralbum.host.MediaStoreProvider;
import com.solberel.stone.jean.poweralbum.host.ShadowMediaScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (left out of `mvn test`):
 * mvn -q test -Dtest=AppRunner -Dphotos=DIR  indexes DIR's photos and opens the album (target/screen.png);
 * mvn -q test -Dtest=AppRunner -Dview=FILE   opens the viewer on FILE as a VIEW intent (target/viewer.png).
 * It prints the screen's view tree with its texts and draws it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	@Test
	public void start() throws Exception {
		String photos = System.getProperty("photos"), view = System.getProperty("view");
		// With neither property there is nothing to open, so it fails at once.
		if (photos == null && view == null)
			throw new IllegalArgumentException("give -Dphotos=DIR or -Dview=FILE");
		GeocodeServer geocoder = GeocodeServer.start();
		// Set before any activity starts, so the app's address lookups go to the local server.
		ApplicationContext.geocoderUrl = geocoder.url();
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// In view mode the file's parent folder is indexed; in photos mode the folder itself is.
		File file = new File(view != null ? view : photos).getAbsoluteFile();
		int count = MediaStoreProvider.index(RuntimeEnvironment.getApplication().getContentResolver(),
				view != null ? file.getParentFile() : file);
		System.out.println("MediaStore: " + count + " files indexed under " + (view != null ? file.getParent() : file));
		Activity activity = view != null
				? Robolectric.buildActivity(BrowseActivity.class,
						new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get()
				: Robolectric.buildActivity(MainActivity.class).setup().get();
		// run the main looper (and let background work post back) until the screen stays the same for 1 s
		String last = "";
		// Stops after ten rounds in a row give the same tree, about 1 s unchanged at 100 ms of
		// looper time plus 100 ms of sleep per round. It gives up after 300 rounds.
		for (int i = 0, same = 0; i < 300 && same < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			String now = tree(activity.getWindow().getDecorView(), "");
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
		System.out.println("Screen of " + activity.getClass().getSimpleName() + " (action bar: "
				+ (activity.getActionBar() == null ? "none" : "title \"" + activity.getActionBar().getTitle()
						+ "\", navigation item " + activity.getActionBar().getSelectedNavigationIndex()) + "):");
		System.out.print(last);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog already dismissed, so only one still showing is
		// printed.
		if (dialog != null && dialog.isShowing())
			System.out.print("Dialog:\n" + tree(dialog.getWindow().getDecorView(), ""));
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		View decor = activity.getWindow().getDecorView();
		// Needs the decor to have been laid out, since createBitmap throws on a width or height of
		// 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target", view != null ? "viewer.png" : "screen.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
		geocoder.stop();
	}

	/** The visible views, one a line, with their ids, texts, images and item counts. */
	static String tree(View v, String indent) {
		// Views that are invisible or gone are left out together with their whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		// The regex strips everything up to the last dot or dollar, leaving the simple name of
		// inner classes too: a.b.Outer$Inner gives Inner.
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getName().replaceAll(".*[.$]", ""));
		// Only positive ids are looked up. getResourceEntryName throws for an id without a
		// resource entry, and such a line then has no name.
		if (v.getId() > 0 && v.getResources() != null) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				// an id without a name
			}
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			line.append(" \"").append(((TextView) v).getText()).append('"');
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null)
			line.append(" [image]");
		if (v instanceof AdapterView)
			line.append(" (").append(((AdapterView<?>) v).getCount()).append(" items)");
		line.append('\n');
		// Children are indented two spaces deeper than their parent.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				line.append(tree(((ViewGroup) v).getChildAt(i), indent + "  "));
		return line.toString();
	}
}
