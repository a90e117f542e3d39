/*
 * Checks the rules the viewer is built on, calling its classes directly: LoopPagerAdapter's
 * mapping between pager and real positions, the slideshow interval picked from the effect and
 * interval preferences, and SlideshowPlayer's layout on a large screen and for a rotated photo.
 * setUp reuses ViewerTest.photos, so paths holds three indexed JPEGs (40x30, 30x40 and 50x20)
 * before each test.
 */
package com.solberel.stone.jean.poweralbum;

import static com.solberel.stone.jean.poweralbum.ViewerTest.*;
import static org.junit.Assert.*;

import android.media.ExifInterface;
import android.preference.PreferenceManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rules the viewer rests on: loop positions, interval per effect, slide layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerRulesTest {
  @Before
  public void setUp() throws Exception {
    photos();
  }

  @Test
  public void loopPositionsMapBothWays() {
    // Three real pages; no context is needed because only the position arithmetic is used.
    LoopPagerAdapter loop = new LoopPagerAdapter(new ImagePagerAdapter(null, new String[3]));
    int[] real = { 2, 0, 1, 2, 0 }; // pager positions 0..4, with a copy of the last and the first at the ends
    for (int page = 0; page < 5; page++)
      assertEquals(real[page], loop.toRealPosition(page));
    // Mapping a real position to a pager page and back must give the same position for every real
    // page.
    for (int r = 0; r < 3; r++)
      assertEquals(r, loop.toRealPosition(loop.toPagePosition(r)));
  }

  @Test
  public void intervalDependsOnEffectAndOption() {
    BrowseActivity a = fromAlbum(0);
    // Rows are effects and columns are interval options, in milliseconds: effect 1 with option 2,
    // for example, gives 13000.
    int[][] ms = { { 2000, 3000, 5000 }, { 7000, 10000, 13000 }, { 2500, 4000, 6000 } };
    for (int e = 0; e < 3; e++)
      for (int o = 0; o < 3; o++) {
        PreferenceManager.getDefaultSharedPreferences(a).edit()
            .putString(a.getString(R.string.slide_style_key), "" + e).putString(a.getString(R.string.photo_side_key), "" + o).commit();
        // The committed preferences only reach animationType and the interval once loadPreferences
        // runs again.
        a.loadPreferences();
        a.startSlideshow(a.animationType, true);
        assertEquals(ms[e][o], a.slideshow.interval);
      }
  }

  @Test
  public void slideLayoutOnAScreenTallerThanHalfTheLimitIsFinite() throws Exception {
    BrowseActivity a = fromAlbum(0);
    a.screenWidth = 1440;
    a.screenHeight = 2560; // 2 x 2560 passes the 4096 limit
    // The 7000 ms interval matches effect 1, option 0 in the table above.
    SlideshowPlayer player = new SlideshowPlayer("", a, 3, 7000);
    // computeLayout(0) sizes the photo at index 0 of paths.
    player.paths = paths;
    SlideLayout layout = player.computeLayout(0);
    assertTrue(layout.width > 0 && layout.height > 0 && layout.width < 10000 && layout.height < 10000);
    // a 40x30 photo turned by 90 degrees shows 30 wide and 40 high
    String rotated = jpeg("turned.jpg", 40, 30, null);
    ExifInterface exif = new ExifInterface(rotated);
    // EXIF orientation 6 means the stored image must be turned 90 degrees clockwise to display
    // upright.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    player.paths = new String[] { rotated };
    layout = player.computeLayout(0);
    // 30 / 40 = 0.75, the width-to-height ratio after the turn.
    assertEquals(30f / 40, layout.width / layout.height, 0.01);
  }
}
