/*
 * Worker loop that drains the activity's pendingTasks one entry at a time while holding
 * activity.lock. For each entry it decodes a square thumbnail of thumbnailSize, caches it, removes
 * the entry and sends the handler a message with mode, group index, position and path. When the
 * queue is empty it waits on the lock, so whoever adds tasks must notify that lock. An interrupt
 * ends the loop and drops the activity reference.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;

import java.util.Iterator;

class ThumbnailLoader implements Runnable {
    private MainActivity activity;

    ThumbnailLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            synchronized (this.activity.lock) {
                Iterator<PendingThumbnail> iterator = this.activity.pendingTasks.iterator();
                if (iterator.hasNext()) {
                    PendingThumbnail t = iterator.next();
                    // decode bitmap
                    Bitmap bitmap = this.activity.decodeThumbnail(t.path, t.imageId, this.activity.thumbnailSize, this.activity.thumbnailSize);
                    // add bitmap to cache
                    this.activity.bitmapCache.put(t.path, new BitmapDrawable(this.activity.getResources(), bitmap));
                    // remove item from queue
                    iterator.remove();
                    Message msg = this.activity.handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putInt("view_mode", t.viewMode);
                    b.putInt("branch_id", t.groupIndex);
                    b.putInt("image_position", t.imagePosition);
                    b.putString("image_data", t.path);
                    msg.setData(b);
                    this.activity.handler.sendMessage(msg);
                }
                else {
                    try {
                        // wait releases the lock while idle; an interrupt during the wait leaves
                        // the loop through break.
                        this.activity.lock.wait();
                    }
                    catch (InterruptedException e) {
                        break;
                    }
                }
            } // synchronized
            Thread.yield();
        } // while
        this.activity = null;
    } // run
}
