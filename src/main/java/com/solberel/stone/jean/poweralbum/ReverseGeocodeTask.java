/*
 * Background task that walks a list of photos and fills in addresses. For each photo with no
 * address and nonzero coordinates, it asks a reverse-geocoding web service over HTTP and parses
 * the XML reply into a GeocodeResult. It then stores province, city and street as the photo's
 * address and writes that to the app's address cache. onPreExecute locks the menu and shows a
 * progress line, and each success publishes a running count. On completion the activity rebuilds
 * its albums and a new group adapter is set; on cancel the menu is only unlocked and the progress
 * hidden. The request field is shared between the worker thread and cancelRequest so that a fetch
 * in flight can be aborted.
 */
package com.solberel.stone.jean.poweralbum;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

class ReverseGeocodeTask extends AsyncTask<String, Integer, Void> {
    private MainActivity activity;
    private LinkedList items;
    private HttpGet request;
    private int total;

    /**
     * total is taken at construction, so the displayed total is the list size at that moment.
     */
    ReverseGeocodeTask(MainActivity activity, LinkedList items) {
        this.activity = activity;
        this.total = items.size();
        this.items = items;
    }

    /**
     * Builds the query with WGS84 coordinates given as latitude,longitude and asks for XML; e.g.
     * 31.2, 121.5 appends location=31.2,121.5.
     */
    GeocodeResult geocode(double latitude, double longitude, DefaultHttpClient client) {
        String location_url = ApplicationContext.geocoderUrl + "?ak="+ "YOUR_BAIDU_AK";
        location_url += "&callback=renderReverse";
        location_url += "&coordtype="+"wgs84ll";
        location_url += "&location=";
        location_url += latitude;
        location_url += ",";
        location_url += longitude;
        location_url += "&output=" + "xml";
        // security code: signing certificate fingerprint and package name
        location_url += "&mcode=YOUR_SHA1_FINGERPRINT;com.solberel.stone.jean.poweralbum";
        // Stored in the field before the blocking execute, so that cancelRequest on the UI thread
        // can abort it.
        request = new HttpGet(location_url);
        BufferedReader reader = null;
        GeocodeResult result = null;
        try {
            // Any failure here, whether network, abort or parse, is swallowed by the catch below.
            // The method then returns null if the failure came before a status tag, or else a
            // partly filled result.
            HttpResponse response = client.execute(request);
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);

            boolean valid = false;
            final String XML_STATUS = "status";
            final String XML_FORMATTED_ADDRESS = "formatted_address";
            final String XML_PROVINCE = "province";
            final String XML_CITY = "city";
            final String XML_STREET = "street";
            // Fields are captured only after a status tag has been seen. Each further status tag
            // replaces result with a fresh object, so values read before it are dropped.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().compareTo(XML_STATUS) == 0) {
                            valid = true;
                            result = new GeocodeResult();
                        }
                        if (valid && parser.getName().compareTo(XML_FORMATTED_ADDRESS) == 0) {
                            result.address = parser.nextText();
                        }
                        if (valid && parser.getName().compareTo(XML_CITY) == 0) {
                            result.city = parser.nextText();
                        }
                        if (valid && parser.getName().compareTo(XML_PROVINCE) == 0) {
                            result.province = parser.nextText();
                        }
                        if (valid && parser.getName().compareTo(XML_STREET) == 0) {
                            result.street = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
            }
        }
         catch (Exception e) {
        }
        finally {
            // Closing in finally releases the response stream on both the success and the failure
            // path.
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                }
            }
        }
        // Cleared so that cancelRequest has nothing to abort between requests.
        request = null;
        return result;
    }  //geocode

    /**
     * params are unused. count rises only on a successful lookup, so the final progress can stay
     * below total when photos are skipped or fail.
     */
    protected Void geocodeItems(String... params) {
        int count = 0;
        for (Photo photo: (LinkedList<Photo>)items) {
            // Cancellation is checked once per photo; a request already running is only stopped
            // through cancelRequest.
            if (!this.isCancelled()) {
                if (photo.address == null) {
                    // A position of exactly 0,0 counts as no location, so that photo is skipped.
                    if ((photo.latitude != 0) || (photo.longitude != 0)) {
                        GeocodeResult result = geocode(photo.latitude, photo.longitude, activity.getAppContext().getHttpClient());
                        if (result != null) {
                            // Parts are joined with a full-width comma; a missing field shows up
                            // as the text "null" through string concatenation.
                            photo.address = result.province + "，" + result.city + "，" + result.street;
                            // The cache entry is keyed by the bitmap cache's disk key for the path
                            // and stored with the file's last-modified time.
                            activity.getAppContext().getAddressCache().writeEntry(activity.bitmapCache.diskKey(photo.path), photo.address, new File(photo.path).lastModified());
                            publishProgress(++count);
                        }
                    }
                } // if
            }
            else
                break;
        }  //for
        return null;
    }  //geocodeItems

    /**
     * This can be called from the UI thread while geocode is blocked in execute. The null check
     * covers the time between requests; the field is read once, as geocode may clear it meanwhile.
     */
    void cancelRequest() {
        HttpGet running = request;
        if (running != null)
            running.abort();
    }
    @Override
    protected void onPreExecute() {
        activity.setMenuLocked(true);
        TextView progress = (TextView)activity.findViewById(R.id.loadProgress);
        progress.setVisibility(View.VISIBLE);
        // set color value
        int bgcolor = activity.getResources().getColor(android.R.color.background_dark);
        progress.setBackgroundColor(Color.argb(255, Color.red(bgcolor), Color.green(bgcolor), Color.blue(bgcolor)));
        // The first text shows the total and a done count of 0; e.g. total 40 renders as label,
        // 40, unit, done label, 0, unit.
        progress.setText(activity.getResources().getString(R.string.info_reverse_geocode_progress) +
                total +
                activity.getResources().getString(R.string.pic_count_unit) +
                activity.getResources().getString(R.string.already_calc) + 0 +
                activity.getResources().getString(R.string.pic_count_unit));
    }
    @Override
    protected Void doInBackground(String... params) {
        return geocodeItems(params);
    }
    @Override
    protected void onProgressUpdate(Integer... progress) {
        showProgress(progress);
    }
    /**
     * progress[0] is the latest count from publishProgress, shown against the fixed total.
     */
    protected void showProgress(Integer... progress) {
        TextView status = (TextView)activity.findViewById(R.id.loadProgress);
        status.setText(activity.getResources().getString(R.string.info_reverse_geocode_progress) +
                this.total +
                activity.getResources().getString(R.string.pic_count_unit) +
                activity.getResources().getString(R.string.already_calc) +
                progress[0] +
                activity.getResources().getString(R.string.pic_count_unit));
    }
    @Override
    protected void onPostExecute(Void result) {
        finishLoading(result);
    }
    /**
     * Runs on the UI thread after the loop finishes. It rebuilds albums from all photos, leaves
     * detail view and calls crossFade with the group and photo grids.
     */
    protected void finishLoading(Void result) {
        super.onPostExecute(result);
        this.activity.setMenuLocked(false);
        TextView status = (TextView)activity.findViewById(R.id.loadProgress);
        status.setVisibility(View.GONE);
        activity.addAllPhotosToAlbums();
        MainActivity.inDetailView = false;
        GridView groupGrid = (GridView)activity.findViewById(R.id.album_list_view);
        GridView photoGrid = (GridView)activity.findViewById(R.id.detail_grid_view);
        activity.crossFade(groupGrid, photoGrid);
        // A new adapter is needed because an adapter's cell count is fixed at construction from
        // the activity's lists.
        groupGrid.setAdapter(new PhotoGridAdapter(activity, false));
    }
    /**
     * AsyncTask calls this instead of onPostExecute when the task was cancelled.
     */
    @Override
    protected void onCancelled(Void result) {
        hideProgress(result);
    }
    /**
     * On cancel the menu is unlocked and the progress text hidden; the albums are not rebuilt.
     */
    protected void hideProgress(Void result) {
        this.activity.setMenuLocked(false);
        activity.findViewById(R.id.loadProgress).setVisibility(View.GONE);
    }
}
