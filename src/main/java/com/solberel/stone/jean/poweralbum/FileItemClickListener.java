/*
 * Handles a tap in the browser list. The tapped name is resolved against the current directory. If
 * the result is a directory, the browser reloads it, the path label is updated and a fresh adapter
 * over the new arrays replaces the old one. Taps on anything that isn't a directory do nothing.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserDialog browser;

    FileItemClickListener(FileBrowserDialog browser) {
        this.browser = browser;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String name = browser.names[position];
        File file = browser.resolveFile(name);
        if (file.isDirectory()) {
            browser.loadDirectory(file);
            TextView tv = (TextView)browser.layout.findViewById(R.id.dir_path_tv);
            String path = browser.activity.getString(R.string.current_dir);
            tv.setText(path + browser.currentDir);
            browser.adapter = new IconListAdapter(browser.activity, browser.names, browser.icons);
            ((ListView)view.getParent()).setAdapter(browser.adapter);
        }
    }
}
