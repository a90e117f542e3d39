/*
 * Drives BrowseActivity under Robolectric through its user-facing jobs: swiping with wrap-around,
 * toggling the bars, zooming and panning, rotating, sharing, details, slideshows with music,
 * broken photos, content URIs, and the result it returns on back. Its static helpers are also used
 * by GeocodeTest and ViewerRulesTest: photos fills paths with three JPEGs indexed into
 * MediaStoreProvider, fromAlbum and fromView open the viewer by extras or by a VIEW intent, settle
 * and await run the main looper, and row reads the details list. touch builds multi-pointer
 * MotionEvents by hand, and drag steps the pager's settle scroll one 16 ms frame per computeScroll
 * call.
 */
package com.solberel.stone.jean.poweralbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.solberel.stone.jean.poweralbum.host.MediaStoreProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The viewer's jobs, opened from the album (extras) or by a VIEW intent on a file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
  /**
   * Static so the helpers and the other test classes see the paths of the most recent photos()
   * call, in the order a, b, c.
   */
  static String[] paths;

  @Before
  public void setUp() throws Exception {
    photos();
  }

  static void photos() throws Exception {
    // The provider has to be registered under MediaStore.AUTHORITY before jpeg scans files into
    // it.
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    // Each photo has a different size, so a test can tell them apart by resolution; only a.jpg
    // gets a camera model.
    paths = new String[] { jpeg("a.jpg", 40, 30, "Pixel 9"), jpeg("b.jpg", 30, 40, null), jpeg("c.jpg", 50, 20, null) };
  }

  static String jpeg(String name, int w, int h, String model) throws Exception {
    // All photos share DCIM/Trip, so a VIEW intent on one of them can list its indexed siblings,
    // which is why three paths come back.
    File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip/" + name);
    f.getParentFile().mkdirs();
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    b.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    if (model != null) {
      // ExifInterface edits an existing JPEG, so the bitmap is written first and the tag is added
      // afterwards.
      ExifInterface exif = new ExifInterface(f.getPath());
      exif.setAttribute(ExifInterface.TAG_MODEL, model);
      exif.saveAttributes();
    }
    // Indexing makes the file visible to the viewer's media store queries; a file that is copied
    // in but not scanned behaves differently, as the content-URI test shows.
    MediaStoreProvider.scan(RuntimeEnvironment.getApplication().getContentResolver(), f.getPath());
    return f.getPath();
  }

  static String song() throws Exception {
    File f = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
    f.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) {
      // The bytes are never decoded; addMediaInfo tells the shadow player that this path lasts
      // 60000 ms, so playback can start.
      out.write(new byte[64]);
    }
    MediaStoreProvider.scan(RuntimeEnvironment.getApplication().getContentResolver(), f.getPath());
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    return f.getPath();
  }

  static BrowseActivity fromAlbum(int position, String... addresses) {
    Intent i = new Intent().putExtra("image_file_browse", paths).putExtra("position_selected", position)
        .putExtra("image_address", addresses.length > 0 ? addresses : new String[paths.length]);
    return settle(Robolectric.buildActivity(BrowseActivity.class, i).setup().get());
  }

  static BrowseActivity fromView(int index) {
    Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(paths[index])), "image/jpeg");
    return settle(Robolectric.buildActivity(BrowseActivity.class, i).setup().get());
  }

  static <T> T settle(T t) {
    // Runs everything due on the main looper at the current clock time without advancing the
    // clock.
    ShadowLooper.idleMainLooper();
    return t;
  }

  static LoopViewPager pager(Activity a) {
    return (LoopViewPager) a.findViewById(R.id.view_pager_browse);
  }

  static PhotoView photo(Activity a) {
    return ((ImagePagerAdapter) pager(a).getAdapter()).getCurrentView();
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    // At most 500 rounds of 10 ms of real time, idling the main looper each round so results
    // posted from background threads get delivered; the assert fails the test if the condition
    // never holds.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  /** The value of row i of the details list. */
  static String row(ListView list, int i) {
    // Builds row i through the adapter's getView and reads text2, the value column of the row.
    return String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text2)).getText());
  }

  static void drag(LoopViewPager p, float dx) {
    p.beginFakeDrag();
    // Ten equal steps; a positive dx drags to the right, which goes back a page.
    for (int i = 0; i < 10; i++) p.fakeDragBy(dx / 10);
    p.endFakeDrag();
    // 100 frames of 16 ms give the settle scroll 1.6 s of simulated time to finish.
    for (int i = 0; i < 100; i++) { // the pager's settle scroll runs in computeScroll, one frame each
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
      p.computeScroll();
    }
  }

  static MotionEvent touch(long down, long t, int action, float... xy) {
    // xy holds one x, y pair per pointer, so six floats make three pointers.
    int n = xy.length / 2;
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
    for (int i = 0; i < n; i++) {
      props[i] = new MotionEvent.PointerProperties();
      // Pointer ids follow the index, so ACTION_POINTER_* indices and ids agree.
      props[i].id = i;
      props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
      coords[i].pressure = coords[i].size = 1;
    }
    // Both precisions are 1; meta state, buttons, device, edge flags, source and flags are all 0.
    return MotionEvent.obtain(down, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  static void tap(View v) {
    long t = SystemClock.uptimeMillis();
    // Down and up 50 ms apart at one point, then a second on the clock so anything the view posted
    // with a delay gets to run.
    v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
    v.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 10, 10));
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  static float transX(PhotoView v) {
    float[] m = new float[9];
    // The translation is read from the PhotoView's own matrix, not from the view's position.
    v.matrix.getValues(m);
    return m[Matrix.MTRANS_X];
  }

  @Test
  public void swipeWrapsFromFirstToLastAndBack() {
    BrowseActivity a = fromAlbum(0);
    LoopViewPager p = pager(a);
    // A full-width drag to the right from photo 0 wraps to the last photo, which sits on pager
    // page 3 (the copy of real page 2).
    drag(p, p.getWidth()); // to the previous photo, before the first
    assertEquals(2, p.getCurrentItem());
    assertEquals(3, p.getRawCurrentItem());
    // A full-width drag to the left lands on the first photo again.
    drag(p, -p.getWidth());
    assertEquals(0, p.getCurrentItem());
    assertEquals(paths[0], ((ImagePagerAdapter) p.getAdapter()).getCurrentPath());
  }

  @Test
  public void tapTogglesBarsAndOverlay() {
    BrowseActivity a = fromView(1);
    View decor = a.getWindow().getDecorView();
    View overlay = a.findViewById(R.id.overlay);
    // The viewer opens fullscreen; a tap clears the FULLSCREEN flag.
    tap(photo(a));
    assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    // Nothing calls the visibility listener here on its own, so the test delivers the new flags
    // itself; the overlay follows that callback.
    decor.dispatchSystemUiVisibilityChanged(decor.getSystemUiVisibility()); // the system shows the bars
    assertEquals(View.VISIBLE, overlay.getVisibility());
    tap(photo(a));
    decor.dispatchSystemUiVisibilityChanged(decor.getSystemUiVisibility());
    assertEquals(View.GONE, overlay.getVisibility());
  }

  @Test
  public void pinchZoomsPansFlingsAndSpringsBack() {
    BrowseActivity a = fromAlbum(0);
    LoopViewPager p = pager(a);
    PhotoView v = photo(a);
    // canScroll asks whether the photo can take a 20 px horizontal drag; an unzoomed photo cannot.
    assertFalse(p.canScroll(v, true, -20, 5, 5)); // not zoomed: the pager takes the swipe
    float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, cx - 100, cy));
    // The second finger goes down 200 px from the first, as pointer index 1.
    v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy));
    for (int i = 1; i <= 10; i++)
      v.dispatchTouchEvent(touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, cx - 100 - 50 * i, cy, cx + 100 + 50 * i, cy));
    v.dispatchTouchEvent(touch(t, t + 110, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 600, cy, cx + 600, cy));
    v.dispatchTouchEvent(touch(t, t + 600, MotionEvent.ACTION_UP, cx - 600, cy));
    // While the fingers are down the scale may overshoot maxScale.
    assertTrue(v.currentScale > v.maxScale);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Within a second the spring-back animation brings the scale back to maxScale exactly.
    assertEquals(v.maxScale, v.currentScale, 1e-3); // sprang back
    assertTrue(p.canScroll(v, true, -20, 5, 5)); // zoomed: the photo pans first
    float x0 = transX(v);
    t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, cx, cy));
    v.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, cx - 30, cy));
    // A drag on a zoomed photo moves it one to one: 30 px of finger movement means 30 px of
    // translation.
    assertEquals(x0 - 30, transX(v), 0.5f);
    v.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_MOVE, cx - 60, cy));
    v.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, cx - 60, cy));
    float x1 = transX(v);
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    // The move of 30 px in 10 ms before the release leaves enough velocity for a fling.
    assertTrue(transX(v) < x1); // the fling carried on
    // The fling is clamped where the image's right edge meets the view's right edge, a translation
    // of viewWidth minus the image width.
    assertEquals(v.viewWidth - v.getImageWidth(), transX(v), 0.5f); // up to the right edge, no further
  }

  @Test
  public void rotateTurnsThePhotoBy90EachPress() throws Exception {
    BrowseActivity a = fromView(0);
    for (int press = 1; press <= 2; press++) {
      // Each click of laya_slideshow turns the photo a further 90 degrees.
      a.findViewById(R.id.laya_slideshow).performClick();
      int degrees = 90 * press;
      // a.jpg is 40x30, so the bitmap is 30 wide after 90 degrees and 40 wide again after 180,
      // which shows the bitmap itself is redrawn turned.
      await(() -> photo(a).getImageRotation() == degrees
          && ((BitmapDrawable) photo(a).getDrawable()).getBitmap().getWidth() == (degrees == 90 ? 30 : 40));
    }
  }

  @Test
  public void setAsOffersTheCurrentPhoto() {
    BrowseActivity a = fromAlbum(1);
    a.findViewById(R.id.laya_share).performClick();
    // The share button opens a chooser that wraps an ATTACH_DATA intent for the photo on screen,
    // paths[1] here.
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
    assertEquals(Uri.fromFile(new File(paths[1])), target.getData());
  }

  @Test
  public void detailsShowPathSizeResolutionDatePlaceAndModel() {
    // Only photo 0 gets an address; the other slots stay null.
    BrowseActivity a = fromAlbum(0, "Rue de Rivoli, Paris", null, null);
    a.findViewById(R.id.laya_dragup).performClick();
    ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    ListAdapter rows = list.getAdapter();
    File f = new File(paths[0]);
    // The size is in KB rounded to two decimals, e.g. 2345 bytes gives 2345 / 1024 ≈ 2.290, ×100
    // rounds to 229, so "2.29KB"; the date comes from the file's modification time.
    String[] want = { paths[0], (float) Math.round(f.length() / 1024f * 100) / 100 + "KB", "40x30",
        new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(f.lastModified())),
        "Rue de Rivoli, Paris", "Pixel 9" };
    // Six rows, because a.jpg carries a camera model.
    assertEquals(want.length, rows.getCount());
    for (int i = 0; i < want.length; i++)
      assertEquals(want[i], row(list, i));
  }

  @Test
  public void slideshowPlaysEachEffectAtItsIntervalWithItsMusicAndStops() throws Exception {
    String song = song();
    // With the choreographer paused, animation frames advance only as the loops below move the
    // clock.
    ShadowChoreographer.setPaused(true); // animation frames only as the clock moves: the slideshows never end
    // Option 0's interval for each effect, the first column of ViewerRulesTest's table.
    int[] interval = { 2000, 7000, 2500 };
    Class<?>[] effect = { CrossfadeSlideshow.class, SlideshowPlayer.class, AnimatedSlideshow.class };
    for (int e = 0; e < 3; e++) {
      android.content.Context c = RuntimeEnvironment.getApplication();
      PreferenceManager.getDefaultSharedPreferences(c).edit().putString(c.getString(R.string.slide_style_key), "" + e)
          .putString(c.getString(R.string.photo_side_key), "0").putString(c.getString(R.string.music_key), e == 1 ? "" : song).commit();
      BrowseActivity a = fromAlbum(0);
      // laya_reload starts the slideshow with the committed preferences.
      a.findViewById(R.id.laya_reload).performClick();
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // the first step comes at once
      assertTrue(effect[e].isInstance(a.slideshow));
      assertEquals(e != 1, SlideshowBase.player != null && SlideshowBase.player.isPlaying()); // silence for effect 1
      // Effect 1 keeps its own currentIndex; the other effects step the pager instead.
      int before = e == 1 ? ((SlideshowPlayer) a.slideshow).currentIndex : pager(a).getCurrentItem();
      // Stepping 16 ms at a time to just past the interval allows exactly one advance.
      for (int ms = 0; ms < interval[e] + 100; ms += 16)
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
      // One step on, wrapping modulo the three photos.
      assertEquals((before + 1) % 3, e == 1 ? ((SlideshowPlayer) a.slideshow).currentIndex : pager(a).getCurrentItem());
      View stop = a.findViewById(R.id.slideshow_stop_btn);
      // Stopping hides the stop button, shows the pager again, clears slideshowRunning and stops
      // the music.
      stop.performClick();
      assertEquals(View.GONE, stop.getVisibility());
      assertEquals(View.VISIBLE, pager(a).getVisibility());
      assertFalse(a.slideshowRunning);
      assertFalse(SlideshowBase.player != null && SlideshowBase.player.isPlaying());
    }
  }

  @Test
  public void rotateEffectShowsTheIncomingPhotoAsItGrowsAndTheOutgoingOneAsItShrinks() {
    android.content.Context c = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(c).edit().putString(c.getString(R.string.slide_style_key), "2")
        .putString(c.getString(R.string.photo_side_key), "0").putString(c.getString(R.string.music_key), "").commit();
    ShadowChoreographer.setPaused(true);
    BrowseActivity a = fromAlbum(0);
    a.findViewById(R.id.laya_reload).performClick();
    for (int ms = 0; ms < 1000; ms += 16) // the first step's show animation has started at 700 ms
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    // By 1000 ms the incoming photo is fully opaque.
    assertEquals(1f, a.findViewById(R.id.currentImage).getAlpha(), 0);
    for (int ms = 1000; ms < 3000; ms += 16) // the second step's hide animation runs from 2500 ms
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    // By 3000 ms the outgoing photo is still shown while it shrinks.
    assertEquals(View.VISIBLE, a.findViewById(R.id.nextImage).getVisibility());
  }

  @Test
  public void aRotatedPhotoThatDoesNotDecodeShowsAPlaceholder() throws Exception {
    String path = jpeg("torn.jpg", 40, 30, null);
    ExifInterface exif = new ExifInterface(path);
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    byte[] b = Files.readAllBytes(new File(path).toPath());
    // A JPEG starts with the 2-byte SOI marker, and each segment after it is a 2-byte marker
    // followed by a big-endian length that counts itself; the loop jumps segment by segment until
    // it has passed the APP1 (EXIF) segment.
    int end = 2; // keeps the segments up to the EXIF one, then ends the file: no image data
    for (boolean exifSeen = false; !exifSeen; end += 2 + ((b[end + 2] & 0xff) << 8 | (b[end + 3] & 0xff)))
      exifSeen = (b[end + 1] & 0xff) == 0xE1;
    // Everything up to the end of the EXIF segment is kept, and an EOI marker is put right after
    // it, so the file has its tags but no image data.
    byte[] torn = java.util.Arrays.copyOf(b, end + 2);
    torn[end] = (byte) 0xff;
    torn[end + 1] = (byte) 0xd9;
    Files.write(new File(path).toPath(), torn);
    BrowseActivity a = settle(Robolectric.buildActivity(BrowseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)))).setup().get());
    // The rotation still comes from EXIF even though the pixels do not decode.
    assertEquals(90, (int) photo(a).getImageRotation());
    // The placeholder bitmap is as wide as the screen.
    assertEquals(a.getResources().getDisplayMetrics().widthPixels, ((BitmapDrawable) photo(a).getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void settingsListMusicFollowTheChoiceAndTheViewerPlaysIt() throws Exception {
    String song = song();
    AnimationPreferenceActivity s = Robolectric.buildActivity(AnimationPreferenceActivity.class).setup().get();
    ListPreference effect = (ListPreference) s.findPreference(s.getString(R.string.slide_style_key));
    ListPreference interval = (ListPreference) s.findPreference(s.getString(R.string.photo_side_key));
    ListPreference music = (ListPreference) s.findPreference(s.getString(R.string.music_key));
    // The music list offers Silence with an empty value, then each indexed audio file by its
    // title.
    assertArrayEquals(new CharSequence[] { "Silence", "song" }, music.getEntries());
    assertArrayEquals(new CharSequence[] { "", song }, music.getEntryValues());
    effect.setValue("2");
    interval.setValue("2");
    music.setValue(song);
    // Each summary follows the chosen value: effect 2 shows as Rotate and option 2 as Long.
    assertEquals("Rotate", effect.getSummary());
    assertEquals("Long", interval.getSummary());
    assertEquals("song", music.getSummary());
    BrowseActivity a = fromView(0);
    a.findViewById(R.id.laya_reload).performClick();
    // Effect 2 gives an AnimatedSlideshow, which takes the chosen song.
    assertTrue(a.slideshow instanceof AnimatedSlideshow);
    assertEquals(song, a.slideshow.songPath);
  }

  @Test
  public void contentUriOpensItsPhotoAndAnUnindexedPhotoOpensAloneWithItsDetails() throws Exception {
    // scan returns the content URI of the indexed photo.
    Uri content = MediaStoreProvider.scan(RuntimeEnvironment.getApplication().getContentResolver(), paths[1]);
    BrowseActivity a = settle(Robolectric.buildActivity(BrowseActivity.class, new Intent(Intent.ACTION_VIEW, content)).setup().get());
    assertEquals(paths[1], a.imagePaths[pager(a).getCurrentItem()]);
    // A content URI opens on its own photo, with all three indexed photos of the folder available.
    assertEquals(3, a.imagePaths.length);
    File late = new File(new File(paths[0]).getParentFile(), "late.jpg");
    // late.jpg is copied in but never scanned, so the viewer shows it alone.
    Files.copy(new File(paths[0]).toPath(), late.toPath());
    a = settle(Robolectric.buildActivity(BrowseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(late))).setup().get());
    assertEquals(late.getPath(), a.imagePaths[pager(a).getCurrentItem()]);
    assertEquals(1, a.imagePaths.length);
    a.findViewById(R.id.laya_dragup).performClick();
    ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    // Even without a media store entry, the date row comes from the file's modification time in
    // the date_format pattern.
    assertEquals(new SimpleDateFormat(a.getString(R.string.date_format), Locale.CHINA).format(new Date(late.lastModified())), row(list, 3));
  }

  @Test
  public void backReturnsThePositionAndAddresses() {
    BrowseActivity a = fromView(2);
    // A VIEW intent on paths[2] opens at position 2 of the folder.
    assertEquals(2, pager(a).getCurrentItem());
    a.onBackPressed();
    assertTrue(a.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    Intent result = shadowOf(a).getResultIntent();
    // Back finishes with RESULT_OK, the current position and one address slot per photo.
    assertEquals(2, result.getIntExtra("image_position", -1));
    assertEquals(3, result.getStringArrayExtra("addresses").length);
  }
}
