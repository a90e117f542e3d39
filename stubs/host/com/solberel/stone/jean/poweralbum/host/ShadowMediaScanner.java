/*
 * Stand-in for Android's media scanner: a Robolectric shadow of the static
 * MediaScannerConnection.scanFile (register it with @Config(shadows = ShadowMediaScanner.class); it
 * then wins over Robolectric's own, which only records the paths). Each path is indexed in the
 * MediaStoreProvider stand-in (or its row dropped if the file is gone) and the listener is called
 * with the path and its content uri (null when nothing was indexed), as the real scanner does.
 */
package com.solberel.stone.jean.poweralbum.host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
  @Implementation
  protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
      OnScanCompletedListener callback) {
    // Calls back before returning and ignores mimeTypes, unlike Android's scanner, which calls
    // back later.
    for (String path : paths) {
      Uri uri = MediaStoreProvider.scan(context.getContentResolver(), path);
      if (callback != null)
        callback.onScanCompleted(path, uri);
    }
  }
}
