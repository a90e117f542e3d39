package com.solberel.stone.jean.poweralbum;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.util.LinkedList;

/**
 * The buttons of dialog 17: OK renames the folder of the selected group on disk, then takes its
 * photos (and those of its subfolders) out of the album and scans them in again under the new
 * path, keeping their addresses.
 */
class GroupRenameListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    final MainActivity activity;
    private final EditText input;
    private final String folder;
    private final String illegalChars = "[]=;+,/'|\\?*<\":>.";

    GroupRenameListener(MainActivity activity, EditText input, String folder) {
        this.activity = activity;
        this.input = input;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE)
            return;
        String name = input.getText().toString();
        boolean valid = name.length() > 0;
        for (int i = 0; i < name.length(); i++) {
            if (illegalChars.contains(name.subSequence(i, i + 1)))
                valid = false;
        }
        File oldDir = new File(folder);
        File newDir = new File(oldDir.getParentFile(), name);
        if (!valid) {
            Toast.makeText(activity, R.string.invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (newDir.exists()) {
            Toast.makeText(activity, R.string.file_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!oldDir.renameTo(newDir)) {
            Toast.makeText(activity, R.string.invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every photo under the old folder now lies under the new one.
        LinkedList<Photo> moved = new LinkedList<Photo>();
        for (Photo photo : activity.allPhotos) {
            if (photo.path.startsWith(folder + "/"))
                moved.add(photo);
        }
        AlbumResult[] results = new AlbumResult[moved.size()];
        AddressCache addresses = activity.getAppContext().getAddressCache();
        for (int i = 0; i < results.length; i++) {
            Photo photo = moved.get(i);
            String newPath = newDir.getPath() + photo.path.substring(folder.length());
            results[i] = new AlbumResult(newPath, photo.location, true);
            if (photo.storedAddress != null)
                addresses.writeEntry(BitmapCache.hashKeyForDisk(newPath), photo.storedAddress, new File(newPath).lastModified());
        }
        activity.deletePhotos(moved);
        activity.refreshGridAdapters();
        new MediaScanCallback(activity, results, new MainHandler(activity)).startScan();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.removeDialog(17);
    }
}
