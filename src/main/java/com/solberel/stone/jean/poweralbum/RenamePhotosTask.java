package com.solberel.stone.jean.poweralbum;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.LinkedList;

/**
 * Background task that renames photos in their own folder to the given name prefix plus a
 * numeric suffix, and moves their disk cache entries to the new names.
 *//*________________________________________________________________________________________________
 */

class RenamePhotosTask extends ProgressTask
{
  private LinkedList pendingFiles;
  private String namePrefix;
  private MainActivity activity;

  RenamePhotosTask(MainActivity activity_, LinkedList pendingFiles_, String namePrefix_)
  {
    // ProgressTask also gets the activity. It is kept here typed as MainActivity for the rename
    // and cache calls.
    super(activity_);
    pendingFiles = pendingFiles_;
    activity = activity_;
    namePrefix = namePrefix_;
  }


  @Override
  protected Void runTask(String...strings)
  {
    // The suffix starts empty and is shared across all photos, so the first free name is the bare
    // prefix, then prefix0, prefix1 and so on; later photos continue from the last suffix tried.
    String index = "";
    String oldFilePath, newFilePath, folder, extension;
    for (Object object : pendingFiles)
    {
      Photo photo = (Photo) object;
      // From KitKat on, photos outside primary external storage are skipped with no error or
      // count.
      oldFilePath = photo.path;
      // Only files under the primary external storage are renamed, except below KitKat, where
      // every path is attempted.
      if (oldFilePath.startsWith(Environment.getExternalStorageDirectory().toString()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
      {
        // A file name without a dot has no extension to keep.
        extension = oldFilePath.lastIndexOf(".") > oldFilePath.lastIndexOf("/") ? oldFilePath.substring(oldFilePath.lastIndexOf(".")) : "";
        // The folder has no trailing slash. The new name always stays in the photo's own folder.
        folder = oldFilePath.substring(0, oldFilePath.lastIndexOf("/"));
        // The suffix is shared across extensions too: a .png after a .jpg starts from the last
        // index used, even when the bare prefix.png is free.
        newFilePath = folder + "/" + namePrefix + index + extension;
        // E.g. prefix "trip" with trip.jpg existing: the first photo becomes trip0.jpg. The next
        // tries trip0.jpg, now taken, and becomes trip1.jpg.
        while ((new File(newFilePath)).exists())
        {
          // The empty suffix becomes "0", otherwise it is parsed and incremented, e.g. "3" becomes
          // "4".
          index = index.compareTo("") == 0 ? "0" : Integer.valueOf(Integer.parseInt(index) + 1).toString();
          newFilePath = folder + "/" + namePrefix + index + extension;
        }
        // Cache entries are moved only when the rename succeeded, so a failed rename leaves the
        // old cache key in place.
        if (activity.renamePhoto(photo, newFilePath))
        {
          // The address cache is keyed by bitmapCache.diskKey of a path. A new entry is written
          // only when storedAddress is set, stamped with the renamed file's modification time.
          AddressCache diskCache = activity.getAppContext().getAddressCache();
             /*
              * delete old cache file
              */
          BitmapCache bitmapCache = activity.getAppContext().getBitmapCache();
          // photo.path is read here after renamePhoto, so the key is computed from whatever path
          // the photo holds at this point.
          diskCache.deleteEntry(bitmapCache.diskKey(photo.path));
             /*
              * write new name to disk cache
              */
          if (photo.storedAddress != null)
            diskCache.writeEntry(bitmapCache.diskKey(newFilePath), photo.storedAddress, (new File(newFilePath)).lastModified());
        }
      }
    }
    return null;
  }


  /**
   * Once the photos have been renamed, refreshes the grids when in selection mode and finishes
   * the activity's action mode.
   */
  @SuppressWarnings("unused")
  @Override
  protected void finishTask(Void result)
  {
    // inSelectionMode is static, checked here on the UI thread once all renames have run.
    if (MainActivity.inSelectionMode)
      activity.refreshGridAdapters();

    if (activity.actionMode != null)
      activity.actionMode.finish();
    // The base class finishes last, after the grids and action mode have been updated.
    super.finishTask(result);
  }


  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }

}
