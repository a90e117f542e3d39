/*
 * Leaves the file browser without choosing anything: it removes the dialog under dismissId and
 * shows the one under showId, and no callback fires.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class BrowserCancelListener implements View.OnClickListener {
    final FileBrowserDialog browser;

    BrowserCancelListener(FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.activity.removeDialog(browser.dismissId);
        browser.activity.showDialog(browser.showId);
    }
}
