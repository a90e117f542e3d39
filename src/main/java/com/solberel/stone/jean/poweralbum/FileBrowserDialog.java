/*
 * Lets the user pick a directory in a dialog. The constructor loads the starting folder into names
 * and icons, two parallel arrays, and createDialog then inflates the layout and gives those arrays
 * to an IconListAdapter. FileItemClickListener handles taps by calling resolveFile and
 * loadDirectory and rebuilding the adapter. The OK and Cancel listeners report through the
 * callback and the two dialog ids. currentDir is the state that all the listeners read.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileBrowserDialog {

    /**
     * Label of the upward entry; resolveFile maps it to the parent folder instead of a child.
     */
    private String parentLabel = "..";
    Integer[] icons;
    String[] names;
    File currentDir;
    FileCallback listener;
    ArrayAdapter adapter;
    RelativeLayout layout;
    MainActivity activity;
    private int layoutId;
    int dismissId;
    int showId;

    public FileBrowserDialog(MainActivity activity, int layoutId, int dismissId, int showId, File dir, FileCallback listener) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.dismissId = dismissId;
        this.showId = showId;
        this.currentDir = dir;
        this.listener = listener;
        loadDirectory(this.currentDir);
    }

    File resolveFile(String name) {
        return name.equals(parentLabel) ? currentDir.getParentFile() : new File(currentDir, name);
    }

    void loadDirectory(File dir) {
        currentDir = dir;
        List files = new ArrayList();
        if (dir.exists()) {
            // The upward entry appears only when a parent exists and the path doesn't end with the
            // external storage root, so browsing cannot climb above that root.
            if (dir.getParentFile() != null && !dir.getAbsolutePath().endsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                files.add(parentLabel);
            }
            String[] list = dir.list(new DirectoryFilter(this));
            // Sorting needs at least two entries; a null list, which File.list gives for an
            // unreadable folder, adds nothing.
            if (list != null && list.length > 1) {
                Arrays.sort(list, new NameComparator(this));
            }
            if (list != null) {
                for (String item : list) {
                    files.add(item);
                }
            }
        }
        // A missing directory leaves names empty, so the dialog shows an empty list.
        names = (String[])files.toArray(new String[]{});
        files.clear();
        createIcons();
    }

    /**
     * Gives every entry the folder icon, one per name, so the two arrays keep the same length for
     * the adapter.
     */
    private void createIcons() {
        icons = new Integer[names.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = R.drawable.ic_folder;
        }
    }

    public Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Dialog));
        layout = (RelativeLayout)activity.getLayoutInflater().inflate(layoutId, null);
        builder.setView(layout);
        ListView lv = (ListView)layout.findViewById(R.id.dialog_listview);
        adapter = new IconListAdapter(activity, names, icons);
        TextView pathTv = (TextView)layout.findViewById(R.id.dir_path_tv);
        String path = activity.getString(R.string.current_dir);
        pathTv.setText(path + "  " + currentDir);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new FileItemClickListener(this));
        Button cancelButton = (Button)layout.findViewById(R.id.dialog_cancel_button);
        cancelButton.setOnClickListener(new BrowserCancelListener(this));
        Button okButton = (Button)layout.findViewById(R.id.dialog_ok_button);
        okButton.setOnClickListener(new BrowserConfirmListener(this));
        AlertDialog dialog = builder.create();
        dialog.setView(layout, 0, 0, 0, 0);
        return dialog;
    }


}
