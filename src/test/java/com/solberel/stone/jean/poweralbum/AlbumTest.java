/*
 * Drives MainActivity under Robolectric through its album jobs. Before each test, four JPEGs are
 * written into two folders under external storage and indexed. Each test then starts the activity
 * and works its views, dialogs and action mode, while settle pumps the main looper so background
 * tasks and the thumbnail thread can post back. Assertions read the activity's own fields
 * (buckets, allPhotos, bitmapCache, actionMode, runningAnimator) and its static flags, along with
 * files on disk and the shadowed toasts, dialogs and started intents. Within a test, start must
 * follow any extra files being written and indexed, and action needs an open action mode.
 */
package com.solberel.stone.jean.poweralbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solberel.stone.jean.poweralbum.host.MediaStoreProvider;
import com.solberel.stone.jean.poweralbum.host.ShadowMediaScanner;

import java.io.File;
import java.time.Duration;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The album screen's jobs, each from the app's start on real photos in two folders under the
 * external storage, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaScanner.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
	/**
	 * Trip holds three photos and Home one; every count asserted below (1, 3, 4, 2 groups) follows
	 * from these.
	 */
	File root, trip, home;
	/**
	 * Set only by start, so every helper that reads it needs start to have run first.
	 */
	MainActivity activity;

	/**
	 * Runs before each test, so every test begins from the same four photos. The sizes differ so
	 * that size sorts can tell them apart. The dates order them dune, castle, beach, cat from
	 * newest to oldest. Only beach and castle get the last two arguments.
	 */
	@Before
	public void setUp() throws Exception {
		root = Environment.getExternalStorageDirectory();
		trip = new File(root, "DCIM/Trip");
		home = new File(root, "DCIM/Home");
		TestPhotos.jpeg(trip, "beach.jpg", 80, 60, "2014:05:02 10:00:00", 48.8584, 2.2945);
		TestPhotos.jpeg(trip, "castle.jpg", 60, 80, "2014:05:03 10:00:00", 48.8606, 2.3376);
		TestPhotos.jpeg(trip, "dune.jpg", 90, 60, "2014:06:01 10:00:00", null, null);
		TestPhotos.jpeg(home, "cat.jpg", 64, 64, "2013:01:01 10:00:00", null, null);
		// Called once the files exist, as the later tests also do after they add photos to a
		// folder.
		TestPhotos.mediaStore(root);
	}

	/**
	 * setup takes the activity through create, start and resume before the first settle lets the
	 * initial load and the cover thumbnails come in.
	 */
	void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
	}

	/** Runs the main looper, letting background tasks and the thumbnail thread post back. */
	void settle() {
		// Twenty rounds, each moving the looper clock 200 ms and then sleeping 20 ms of real time,
		// so that work on real threads gets a chance to post its results. Each call gives about 4
		// s of looper time and 0.4 s of wall time.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The condition is checked before each of up to 100 settles and asserted at the end, so a
	 * result that never comes fails the test instead of hanging it.
	 */
	void until(BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			settle();
		assertTrue(done.getAsBoolean());
	}

	GridView grid(int id) {
		return (GridView) activity.findViewById(id);
	}

	String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/** The index of the folder group with this title. */
	int groupAt(String title) {
		// Walks from index 0; a title that is not there runs past the end of buckets and throws
		// rather than returning.
		int at = 0;
		while (!activity.buckets.get(at).title.equals(title))
			at++;
		return at;
	}

	Dialog dialog() {
		// The last dialog shown, which is the one each action or click below has just opened.
		return ShadowDialog.getLatestDialog();
	}

	void action(int itemId) {
		// Fires the item straight from the action mode's menu, so something must be checked first
		// or actionMode is null.
		activity.actionMode.getMenu().performIdentifierAction(itemId, 0);
		settle();
	}

	/**
	 * File names in list order, so that order assertions compare names instead of full paths.
	 */
	String[] names(LinkedList<Photo> photos) {
		String[] names = new String[photos.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = new File(photos.get(i).path).getName();
		return names;
	}

	/**
	 * Home sits at index 0 and Trip at 1, the positions later tests hard-code.
	 */
	@Test
	public void startShowsFolderGroupsWithCountsAndCoverThumbnailsFromTheCache() {
		start();
		GridView groups = grid(R.id.album_list_view);
		assertEquals(View.VISIBLE, groups.getVisibility());
		assertEquals(2, groups.getCount());
		assertEquals("Home", text(groups.getChildAt(0), R.id.title));
		assertEquals("1 photos", text(groups.getChildAt(0), R.id.pic_count));
		assertEquals("Trip", text(groups.getChildAt(1), R.id.title));
		assertEquals("3 photos", text(groups.getChildAt(1), R.id.pic_count));
		// the covers came in from the thumbnail thread and are now in memory
		until(() -> ((ImageView) groups.getChildAt(1).findViewById(R.id.thumbnail_default)).getDrawable() != null);
		String cover = activity.buckets.get(1).path;
		assertNotNull(activity.bitmapCache.getFromMemory(cover));
		// a square from the photo's centre
		assertEquals(60, activity.bitmapCache.getFromMemory(cover).getWidth());
		assertEquals(60, activity.bitmapCache.getFromMemory(cover).getHeight());
	}

	@Test
	public void noPhotosGivesTheNoMediaToast() {
		// a new, empty MediaStore
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// Against the empty store, the start must end in the no-media toast and a group grid with
		// no cells.
		start();
		assertEquals(activity.getString(R.string.no_media_error), ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid(R.id.album_list_view).getCount());
	}

	/**
	 * Clicking cell 1 opens Trip. inDetailView is static, so it is read on the class rather than
	 * on the activity.
	 */
	@Test
	public void tapOpensTheGroupAndBackReturnsToTheGroups() {
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		settle();
		GridView photos = grid(R.id.detail_grid_view);
		assertTrue(MainActivity.inDetailView);
		assertEquals(View.VISIBLE, photos.getVisibility());
		assertEquals(View.GONE, groups.getVisibility());
		// newest first, the default sort
		assertArrayEquals(new String[] { "dune.jpg", "castle.jpg", "beach.jpg" }, names(activity.buckets.get(1).photos));
		// Back from the photo grid must bring the group grid back and hide the photo grid again.
		activity.onBackPressed();
		settle();
		assertFalse(MainActivity.inDetailView);
		assertEquals(View.VISIBLE, groups.getVisibility());
		assertEquals(View.GONE, photos.getVisibility());
	}

	/**
	 * In newest-first order, cell 2 is beach.jpg. The intent must therefore carry position 2 and
	 * all three paths, with beach last.
	 */
	@Test
	public void tapOnAPhotoOpensTheViewerAndItsResultComesBack() {
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		settle();
		GridView photos = grid(R.id.detail_grid_view);
		photos.performItemClick(photos.getChildAt(2), 2, 0);
		settle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("position_selected", -1));
		assertEquals(3, intent.getStringArrayExtra("image_file_browse").length);
		assertTrue(intent.getStringArrayExtra("image_file_browse")[2].endsWith("beach.jpg"));
		// The opening flag stays set while the viewer is up and must be cleared again once the
		// zoom back has finished.
		assertTrue(activity.getAppContext().isViewerOpening());

		// The fake result says the viewer ended on photo 1 (castle). The addresses array has one
		// entry per photo, so only castle gets Paris.
		Intent result = new Intent().putExtra("image_position", 1).putExtra("addresses", new String[] { null, "Paris", null });
		ShadowChoreographer.setPaused(true); // animation frames only as the clock moves
		shadowOf(activity).receiveResult(intent, MainActivity.RESULT_OK, result);
		// the zoom back ends on the cell's image
		for (int i = 0; i < 100 && activity.runningAnimator == null; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		// Jumps each child animator to its final frame, so the overlay stands where the zoom ends
		// without waiting on frame callbacks.
		for (Animator zoom : ((AnimatorSet) activity.runningAnimator).getChildAnimations())
			((ValueAnimator) zoom).setCurrentFraction(1f);
		// The overlay's x and y are relative to top_layout, so the cell's global rect is shifted
		// by top_layout's global offset before comparing, with 1 px of slack.
		Rect cell = new Rect();
		Point top = new Point();
		photos.getChildAt(1).findViewById(R.id.thumbnail_selected).getGlobalVisibleRect(cell);
		activity.findViewById(R.id.top_layout).getGlobalVisibleRect(new Rect(), top);
		assertEquals(cell.left - top.x, activity.findViewById(R.id.animation_image_view).getX(), 1);
		assertEquals(cell.top - top.y, activity.findViewById(R.id.animation_image_view).getY(), 1);
		// Ending the animator runs its end handling, after which the result has been applied.
		activity.runningAnimator.end();
		settle();
		// Index 1 of Trip in newest-first order is castle, the photo that received Paris.
		assertEquals("Paris", ((Photo) activity.buckets.get(1).photos.get(1)).address);
		assertEquals(1, activity.selectedPosition);
		// zoomed back into the cell: the overlay is gone and the state cleared
		assertEquals(View.GONE, activity.findViewById(R.id.animation_image_view).getVisibility());
		assertFalse(activity.getAppContext().isViewerOpening());
	}

	/**
	 * The three-byte torn.jpg cannot decode. Tapping it starts the viewer at once, and its result
	 * comes back with no zoom overlay left visible.
	 */
	@Test
	public void aPhotoThatDoesNotDecodeOpensTheViewerWithoutAZoomAndACancelledZoomOpensNone() throws Exception {
		File torn = new File(home, "torn.jpg");
		java.nio.file.Files.write(torn.toPath(), new byte[] { 1, 2, 3 });
		// Indexes Home again so that torn.jpg joins cat.jpg in that group.
		TestPhotos.mediaStore(home);
		start();
		GridView groups = grid(R.id.album_list_view);
		int homeAt = groupAt("Home");
		groups.performItemClick(groups.getChildAt(homeAt), homeAt, 0);
		settle();
		GridView photos = grid(R.id.detail_grid_view);
		// Home now has two photos, and torn's place between them is read from the bucket; the
		// other photo is at 1 - tornAt.
		int tornAt = names(activity.buckets.get(homeAt).photos)[0].equals("torn.jpg") ? 0 : 1;
		photos.performItemClick(photos.getChildAt(tornAt), tornAt, 0);
		settle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(tornAt, intent.getIntExtra("position_selected", -1));
		shadowOf(activity).receiveResult(intent, MainActivity.RESULT_OK, new Intent().putExtra("image_position", tornAt));
		settle();
		assertEquals(View.GONE, activity.findViewById(R.id.animation_image_view).getVisibility());
		assertFalse(activity.getAppContext().isViewerOpening());
		// a zoom into the viewer that is cancelled opens nothing
		ShadowChoreographer.setPaused(true);
		photos.performItemClick(photos.getChildAt(1 - tornAt), 1 - tornAt, 0);
		for (int i = 0; i < 500 && activity.runningAnimator == null; i++) { // the photo decodes in the background
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		// A zoom cancelled before its end must not start the viewer, so no further intent may be
		// recorded.
		activity.runningAnimator.cancel();
		settle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Thirty 8x8 photos overflow the grid. Jumping to position 29 moves cell 0 out of view, and
	 * the viewer still opens on position 0.
	 */
	@Test
	public void aTappedPhotoScrolledOutOfViewOpensTheViewerWithoutAZoom() throws Exception {
		File many = new File(root, "DCIM/Many");
		for (int i = 0; i < 30; i++)
			TestPhotos.jpeg(many, "m" + i + ".jpg", 8, 8, null, null, null);
		TestPhotos.mediaStore(many);
		start();
		GridView groups = grid(R.id.album_list_view);
		int manyAt = groupAt("Many");
		groups.performItemClick(groups.getChildAt(manyAt), manyAt, 0);
		settle();
		GridView photos = grid(R.id.detail_grid_view);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		photos.setSelection(29); // scrolled on before the photo has decoded
		settle();
		assertTrue(photos.getFirstVisiblePosition() > 0);
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position_selected", -1));
	}

	/**
	 * Checking group 1 starts the action mode. The button shows checked groups over all groups,
	 * and clicking it checks the rest.
	 */
	@Test
	public void selectionCountsAndSelectAllAndShare() {
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.setItemChecked(1, true);
		settle();
		assertNotNull(activity.actionMode);
		assertEquals("1/2", activity.selectionCountButton.getText().toString());
		activity.selectionCountButton.performClick();
		assertEquals("2/2", activity.selectionCountButton.getText().toString());
		// Counts photos, not groups: Home's 1 plus Trip's 3 makes 4.
		assertEquals(4, activity.getCheckedItems().size());
		// Share must send a chooser wrapping a SEND_MULTIPLE intent with one stream per photo, and
		// must close the action mode.
		action(R.id.menu_share_photos);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(R.string.title_menu_share_photos), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals(4, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		assertNull(activity.actionMode);
	}

	/**
	 * This item opens a rename dialog prefilled with the base name. A name with a dot is refused.
	 * Several photos share one new name with counters added.
	 */
	@Test
	public void renameGivesTheSelectedPhotosOneBaseNameAndRejectsAnInvalidOne() {
		// the media store may list a photo whose file name has no extension
		File cat = new File(home, "cat");
		// The file is renamed and its DATA row repointed, so the activity loads a photo whose name
		// has no extension.
		new File(home, "cat.jpg").renameTo(cat);
		ContentValues data = new ContentValues();
		data.put(MediaStore.Images.Media.DATA, cat.getPath());
		RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, data,
				MediaStore.Images.Media.DATA + " = ?", new String[] { new File(home, "cat.jpg").getPath() });
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.setItemChecked(0, true);
		action(R.id.menu_move_photos);
		// With no extension, the whole file name cat is offered.
		assertEquals("cat", ((EditText) dialog().findViewById(R.id.text)).getText().toString());
		((EditText) dialog().findViewById(R.id.text)).setText("bad.name");
		dialog().findViewById(R.id.confirm_button).performClick();
		assertEquals(activity.getString(R.string.error_invalid_name), ShadowToast.getTextOfLatestToast());
		// closed with Back, the dialog is built anew for the photos selected next
		dialog().onBackPressed();
		settle();
		// Switches the selection from Home's photo to Trip's three.
		groups.setItemChecked(1, true);
		groups.setItemChecked(0, false);
		action(R.id.menu_move_photos);
		((EditText) dialog().findViewById(R.id.text)).setText("paris");
		dialog().findViewById(R.id.confirm_button).performClick();
		// Three photos named paris become paris.jpg, paris0.jpg and paris1.jpg, each keeping its
		// extension; the wait is on the last of them.
		until(() -> new File(trip, "paris1.jpg").exists());
		assertTrue(new File(trip, "paris.jpg").exists());
		assertTrue(new File(trip, "paris0.jpg").exists());
		assertFalse(new File(trip, "beach.jpg").exists());
		// The Home photo was not selected this time, so it keeps its name until the next rename.
		assertTrue(cat.exists());
		groups.setItemChecked(1, false);
		groups.setItemChecked(0, true);
		action(R.id.menu_move_photos);
		((EditText) dialog().findViewById(R.id.text)).setText("kitty");
		dialog().findViewById(R.id.confirm_button).performClick();
		// A photo without an extension gets none after the rename: kitty, not kitty.jpg.
		until(() -> new File(home, "kitty").exists());
	}

	/**
	 * The remove-group item opens a move dialog. A folder name with a colon is refused, while
	 * doubled and trailing slashes still lead to DCIM/Trip.
	 */
	@Test
	public void moveToATypedFolderFollowsWithGroupsAndCounts() {
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.setItemChecked(0, true);
		action(R.id.menu_remove_group);
		((EditText) dialog().findViewById(R.id.folder_name)).setText("DCIM:Trip");
		dialog().findViewById(R.id.confirm).performClick();
		assertEquals(activity.getString(R.string.invalid), ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.folder_name)).setText("DCIM//Trip/");
		dialog().findViewById(R.id.confirm).performClick();
		// Done means the loading dialog is gone and Home, now empty, has dropped out of the
		// groups.
		until(() -> activity.loadingDialog == null && activity.buckets.size() == 1);
		assertTrue(new File(trip, "cat.jpg").exists());
		assertFalse(new File(home, "cat.jpg").exists());
		// Trip's three photos plus the moved cat.
		assertEquals(4, activity.buckets.get(0).photoCount);
		assertEquals(1, groups.getCount());
		assertEquals("4 photos", text(groups.getChildAt(0), R.id.pic_count));
	}

	/**
	 * Home gets its own dune.jpg. Moving it into Trip, which already has a dune.jpg, must store it
	 * as dune0.jpg.
	 */
	@Test
	public void moveToAPickedFolderNumbersATakenName() throws Exception {
		TestPhotos.jpeg(home, "dune.jpg", 30, 30, "2012:01:01 10:00:00", null, null);
		TestPhotos.mediaStore(home);
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.setItemChecked(0, true);
		action(R.id.menu_remove_group);
		// Opens the folder browser. Opening DCIM and then Trip and confirming fills the name field
		// with DCIM/Trip.
		dialog().findViewById(R.id.create_new_folder).performClick();
		settle();
		ListView list = (ListView) dialog().findViewById(R.id.dialog_listview);
		open(list, "DCIM");
		open(list, "Trip");
		dialog().findViewById(R.id.dialog_ok_button).performClick();
		settle();
		assertEquals("DCIM/Trip", ((EditText) dialog().findViewById(R.id.folder_name)).getText().toString());
		dialog().findViewById(R.id.confirm).performClick();
		until(() -> activity.loadingDialog == null && activity.buckets.size() == 1);
		assertTrue(new File(trip, "dune0.jpg").exists());
		assertTrue(new File(trip, "dune.jpg").exists());
	}

	/** Taps the folder name in the folder browser's list. */
	void open(ListView list, String name) {
		// Settles so the list shows the current folder's entries. It clicks by adapter position
		// and turns that into a child index by subtracting the first visible position. A name not
		// found fails.
		settle();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).equals(name)) {
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, 0);
				return;
			}
		}
		fail(name);
	}

	/**
	 * onScanCompleted runs on a plain thread. The album must not change until the main looper
	 * runs: the count is still 4 after join and 5 after settle.
	 */
	@Test
	public void aScanReportedOnTheScannersThreadChangesTheAlbumOnTheUiThread() throws Exception {
		start();
		File copy = new File(home, "copy.jpg");
		java.nio.file.Files.copy(new File(home, "cat.jpg").toPath(), copy.toPath());
		Uri uri = MediaStoreProvider.scan(RuntimeEnvironment.getApplication().getContentResolver(), copy.getPath());
		// One result for the copied path, with a MainHandler bound to the activity as the way back
		// to the UI thread.
		MediaScanCallback callback = new MediaScanCallback(activity, new AlbumResult[] { new AlbumResult(copy.getPath(), null, true) }, new MainHandler(activity));
		Thread scanner = new Thread(() -> callback.onScanCompleted(copy.getPath(), uri));
		scanner.start();
		scanner.join();
		assertEquals(4, activity.allPhotos.size());
		settle();
		assertEquals(5, activity.allPhotos.size());
		// The copy lands in Home, the first group, beside cat.
		assertEquals(2, activity.buckets.getFirst().photos.size());
	}

	/**
	 * Waits for cat's thumbnail to be in memory, so that its removal can be seen afterwards.
	 */
	@Test
	public void deleteAfterConfirmationRemovesFilesRowsAndThumbnails() {
		start();
		GridView groups = grid(R.id.album_list_view);
		until(() -> activity.bitmapCache.getFromMemory(new File(home, "cat.jpg").getPath()) != null);
		// The id is read before the delete, because afterwards no bucket holds the photo.
		int catId = ((Photo) activity.buckets.get(0).photos.getFirst()).id;
		groups.setItemChecked(0, true);
		action(R.id.menu_delete_photos);
		AlertDialog confirm = (AlertDialog) dialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		String cat = new File(home, "cat.jpg").getPath();
		assertFalse(new File(cat).exists());
		assertNull(activity.bitmapCache.getFromMemory(cat));
		assertEquals("0", activity.queryPhotoMetadata(catId)[0]);
		assertEquals(1, activity.buckets.size());
		assertEquals(3, activity.allPhotos.size());
		assertEquals(1, grid(R.id.album_list_view).getCount());
	}

	/**
	 * The AlertDialog's EditText is the first child of its custom frame. The rename moves the
	 * folder on disk, so the old folder is gone afterwards.
	 */
	@Test
	public void renameGroupRenamesItsFolder() {
		start();
		GridView groups = grid(R.id.album_list_view);
		groups.setItemChecked(0, true);
		action(R.id.menu_rename_group);
		AlertDialog rename = (AlertDialog) dialog();
		((EditText) ((android.view.ViewGroup) rename.findViewById(android.R.id.custom)).getChildAt(0)).setText("Flat");
		rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits until the last bucket, found again by its album id, carries the new title.
		until(() -> activity.findBucketById(activity.buckets.getLast().albumId).title.equals("Flat"));
		assertTrue(new File(root, "DCIM/Flat/cat.jpg").exists());
		assertFalse(home.exists());
		assertEquals(2, activity.buckets.size());
	}

	/**
	 * Dialog 24 lists the sort options, with position 3 (the newest-first default) checked.
	 * Position 0 sorts by name, 5 by size with the largest first, and 4 by size with the smallest
	 * first.
	 */
	@Test
	public void sortByNameDateOrSizeWithTheChoiceChecked() {
		start();
		activity.showDialog(24);
		ListView list = (ListView) dialog().findViewById(R.id.sort_option_listview);
		assertEquals(3, list.getCheckedItemPosition());
		list.performItemClick(null, 0, 0);
		assertArrayEquals(new String[] { "beach.jpg", "castle.jpg", "dune.jpg" }, names(activity.buckets.get(1).photos));
		list.performItemClick(null, 5, 0);
		// The same list is read again after the next choice, so it must be reordered in place.
		LinkedList<Photo> trip = activity.buckets.get(1).photos;
		assertTrue(trip.get(0).size >= trip.get(1).size && trip.get(1).size >= trip.get(2).size);
		list.performItemClick(null, 4, 0);
		assertTrue(trip.get(0).size <= trip.get(1).size && trip.get(1).size <= trip.get(2).size);
		dialog().dismiss();
		// the list navigation's mode 2 keeps its own sort
		activity.getActionBar().setSelectedNavigationItem(2);
		settle();
		// In mode 2, position 2 orders all photos oldest first: cat from 2013, then beach, castle
		// and dune from 2014.
		assertEquals(2, activity.navigationMode);
		activity.showDialog(24);
		list = (ListView) dialog().findViewById(R.id.sort_option_listview);
		assertEquals(3, list.getCheckedItemPosition());
		list.performItemClick(null, 2, 0);
		assertArrayEquals(new String[] { "cat.jpg", "beach.jpg", "castle.jpg", "dune.jpg" }, names(activity.allPhotos));
	}

	@Test
	public void searchShowsTheMatchesInTheSelectionGridAndRejectsAnInvalidName() {
		start();
		// Dialog 23 takes a search name. A slash is refused. "A" matches beach, castle and cat,
		// the three names holding an a in either case.
		activity.showDialog(23);
		((EditText) dialog().findViewById(R.id.name_input_dialog_edittext)).setText("a/b");
		dialog().findViewById(R.id.name_input_dialog_confirm).performClick();
		assertEquals(activity.getString(R.string.invalid_name_error_message), ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.name_input_dialog_edittext)).setText("A");
		dialog().findViewById(R.id.name_input_dialog_confirm).performClick();
		settle();
		assertTrue(MainActivity.inSelectionMode);
		assertEquals(View.VISIBLE, grid(R.id.detail_grid_view2).getVisibility());
		assertEquals(3, grid(R.id.detail_grid_view2).getCount());
		// Back leaves selection mode and shows the group grid again.
		activity.onBackPressed();
		settle();
		assertFalse(MainActivity.inSelectionMode);
		assertEquals(View.VISIBLE, grid(R.id.album_list_view).getVisibility());
	}

	/**
	 * Mode 1 groups by month. The dates fall in 2014-06, 2014-05 and 2013-01, so there are three
	 * folders, newest first, with May's two photos second.
	 */
	@Test
	public void navigationModesGroupByDateAndAllPhotos() {
		start();
		activity.onNavigationItemSelected(1, 1);
		// the folders fill in the background; the grid takes them when the task is done
		until(() -> activity.folders.size() == 3 && grid(R.id.album_list_view).getCount() == 3);
		assertEquals("2014年06月", activity.folders.get(0).title);
		assertEquals(2, activity.folders.get(1).photoCount);
		assertEquals(3, grid(R.id.album_list_view).getCount());
		// Mode 2 puts all four photos in one detail grid.
		activity.onNavigationItemSelected(2, 2);
		settle();
		assertEquals(4, grid(R.id.detail_grid_view).getCount());
	}
}
