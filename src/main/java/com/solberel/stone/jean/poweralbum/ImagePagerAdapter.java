/*
 * Supplies the full-screen pages of a photo pager, one per path. instantiateItem decodes each
 * image to the display size and applies its EXIF angle. destroyItem recycles that page's bitmaps
 * when the pager drops it. setPrimaryItem records the visible page for the rotate and share
 * actions. The static fields are shared by all instances and freed together by releaseAll. The
 * context must be a BrowseActivity, because it is cast to one.
 */
package com.solberel.stone.jean.poweralbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;

class ImagePagerAdapter extends PagerAdapter {
    Context context;
    String paths[];
    /**
     * Starts at -1, so getCurrentPath works only after the pager has called setPrimaryItem.
     */
    private static int currentPosition = -1;
    private static Bitmap currentBitmap = null;
    private static LinkedList bitmaps = new LinkedList();
    private PhotoView currentView;
    private static ThumbnailLoadTask loadTask;

    ImagePagerAdapter(Context context, String paths[]) {
        super();
        this.context = context;
        this.paths = paths;
    }

    /**
     * Matches by reference rather than equals, so only that exact bitmap object is found; returns
     * -1 when absent.
     */
    static int indexOfBitmap(Bitmap bitmap) {
        int position = -1;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) == bitmap) 
                return i;
        }
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView view = (PhotoView)object;
        Bitmap bitmap = ((BitmapDrawable)view.getDrawable()).getBitmap();
        int oldPos = indexOfBitmap(bitmap);
        if (oldPos >= 0) {
            removeBitmapAt(oldPos);
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = view.getCachedBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // free as much memory as possible!
        view.setImageBitmap(null);
        view.setCachedBitmap(null);
        ((ViewPager) container).removeView(view);
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    /**
     * Sizes the decode for twice the given target and swaps width and height for quarter turns, so
     * the sample size fits the rotated result. Angles other than 0, 90, 180 and 270 keep a sample
     * size of 1. Running out of memory yields null instead of crashing.
     */
    static Bitmap loadBitmap(final String path, final int width, final int height, final int degrees) {

        Bitmap bitmap = null;
        int sampleSize = 1;
        switch (degrees) {
            case 0:
            case 180:
                sampleSize = BitmapUtils.calculateSampleSize(path, 2*width, 2*height);
                break;
            case 90:
            case 270:
                sampleSize = BitmapUtils.calculateSampleSize(path, 2*height, 2*width);
                break;
            default:
                break;
        }
        sampleSize = BitmapUtils.floorPowerOfTwo(sampleSize);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of n shrinks each dimension by n, e.g. 4 turns a 4000×3000 file into
            // 1000×750.
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
            // Rotation makes a second bitmap while the decoded one stays alive, so the peak memory
            // use is roughly doubled. A file that does not decode gives null.
            if (degrees > 0 && bitmap != null) {
                Matrix m = new Matrix();
                m.reset();
                m.postRotate(degrees);
                Bitmap temp = bitmap;
                bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), m, true);
            }
        } catch (OutOfMemoryError exception) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Works like loadBitmap but targets the exact given size, and it never returns null: a file
     * that fails to decode becomes a dark gray placeholder of that size.
     */
    Bitmap decodeScaled(String path, int width, int height) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        float degrees = BitmapUtils.getExifRotation(path);
        int sampleSize = 1;
        // For 90 and 270 the target dimensions swap because the image will be turned a quarter;
        // any other angle keeps sample size 1.
        if (degrees == 0.0F || degrees == 180.0F) {
            sampleSize = BitmapUtils.calculateSampleSize(path, width, height);
        } else if (degrees == 90.0F || degrees == 270.0F) {
            sampleSize = BitmapUtils.calculateSampleSize(path, height, width);
        }
        options.inSampleSize = sampleSize;
        result = BitmapFactory.decodeFile(path, options);
        // A file that does not decode is not rotated; it gets the fallback below.
        if (degrees > 0 && result != null) {
            Matrix m = new Matrix();
            m.reset();
            m.postRotate(degrees);
            Bitmap temp = result;
            result = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), m, true);
        }
        if (result == null) {
            // At 1080×1920 this placeholder takes 1080×1920×4 = 8,294,400 bytes.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.eraseColor(Color.rgb(60, 60, 60));
        }

        return result;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        final PhotoView view = new PhotoView(this.context);
        String path = paths[position];

        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((BrowseActivity)context).getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        view.setImageBitmap(decodeScaled(path, metrics.widthPixels, metrics.heightPixels));
        if (!view.hasMovie()) {
            view.setMovie(Movie.decodeFile(paths[position]));
        }
        view.setImageRotation(BitmapUtils.getExifRotation(path));

        view.setTag(position);
        
        view.setOnClickListener(new PageClickListener(this));
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) { }

    @Override public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) { }

    @Override
    public boolean isViewFromObject(View view, Object object) { 
        return view == ((PhotoView)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (PhotoView) object;
        currentPosition = position;
    }

    @Override
    public void finishUpdate(View container) {

        if (((BrowseActivity)context).loadingDialog != null && ((BrowseActivity)context).loadingDialog.isShowing()) {
            ((BrowseActivity)context).loadingDialog.hide();
        }
    }

    static void removeBitmapAt(int position) {
        bitmaps.remove(position);
    }

    String[] getPaths() {
        return paths;
    }

    String getCurrentPath() {
        return paths[currentPosition];
    }

    static void setCurrentBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /**
     * Recycles the bitmap last passed to setCurrentBitmap unless it is already recycled, and
     * clears the reference so repeat calls do nothing.
     */
    static void recycleCurrentBitmap() {
        if(currentBitmap != null) {
            if (!currentBitmap.isRecycled())
                currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    PhotoView getCurrentView() {
        return currentView;
    }

    /**
     * Cancels any pending load task and may interrupt it, recycles each live bitmap in the shared
     * list, empties the list and drops the current bitmap. A second call finds nothing left to
     * free.
     */
    static void releaseAll() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i) != null && !((Bitmap)bitmaps.get(i)).isRecycled()) {
                ((Bitmap)bitmaps.get(i)).recycle();
            }
        }
        bitmaps.clear();
        recycleCurrentBitmap();
    }
}
