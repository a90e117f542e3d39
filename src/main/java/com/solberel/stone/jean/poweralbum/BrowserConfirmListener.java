/*
 * Confirms the browser's current directory by passing it to the callback first, then swaps the
 * dialog under dismissId for the one under showId.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;

class BrowserConfirmListener implements View.OnClickListener {
    final FileBrowserDialog browser;

    BrowserConfirmListener(FileBrowserDialog browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.listener.onFileChosen(browser.currentDir);
        browser.activity.removeDialog(browser.dismissId);
        browser.activity.showDialog(browser.showId);
    }
}
