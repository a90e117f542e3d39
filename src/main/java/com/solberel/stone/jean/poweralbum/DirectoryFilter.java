/*
 * Keeps only entries that are readable, non-hidden directories, so the browser lists folders and
 * never plain files or hidden folders.
 */
package com.solberel.stone.jean.poweralbum;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter {
    final FileBrowserDialog browser;

    DirectoryFilter(FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public boolean accept(File dir, String filename) {
        File sel = new File(dir, filename);
        return sel.canRead() && sel.isDirectory() && !sel.isHidden();
    }
}
