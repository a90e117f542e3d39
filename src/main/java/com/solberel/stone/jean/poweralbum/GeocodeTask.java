/*
 * Looks up a street address for a photo's coordinates in the background and, on success, shows it
 * in an info dialog and records it. doInBackground calls fetchAddress through the application's
 * shared HTTP client and keeps the result in a field. onPostExecute writes the address into slot 4
 * of the addresses array, the activity's per-image table and the application's address cache, then
 * rebinds the dialog list. A failed lookup changes nothing.
 */
package com.solberel.stone.jean.poweralbum;

import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class GeocodeTask extends AsyncTask<String, Integer, Void> {
	/**
	 * Sent to the geocoder as WGS84 degrees, the coordinate type the request declares.
	 */
	double latitude, longitude;
	/**
	 * Set by the background step and read in onPostExecute; null when the lookup failed.
	 */
	GeocodeResult result;
	BrowseActivity activity;
	View view;
	String path;
	/**
	 * Label and value arrays shown in the dialog list; addresses needs at least five entries,
	 * because slot 4 is overwritten.
	 */
	String[] infos, addresses;

	GeocodeTask(BrowseActivity activity, View view, String path,
			String[] infos, String[] addresses, double latitude, double longitude) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.view = view;
		this.infos = infos;
		this.addresses = addresses;
		this.activity = activity;
		this.path = path;
	}

	/**
	 * Builds a reverse-geocoding GET with latitude before longitude, for example
	 * location=39.9,116.4, asks for XML, and pulls formatted_address, city, province and street
	 * from the reply. Tags are only read after a status tag, which is also where the result object
	 * is created. On any error the method returns what was parsed so far, or null if no status tag
	 * had been reached.
	 */
	GeocodeResult fetchAddress(double latitude, double longitude,
			DefaultHttpClient httpClient) {
		GeocodeResult res = null;
		String BAIDU_BROWSER_ACCESS_KEY = "YOUR_BAIDU_ACCESS_KEY";
		String locationUrl = ApplicationContext.geocoderUrl + "?ak="
				+ BAIDU_BROWSER_ACCESS_KEY + "&callback=renderReverse";
		locationUrl += "&coordtype=wgs84ll";
		locationUrl += "&location=";
		locationUrl += latitude;
		locationUrl += ",";
		locationUrl += longitude;
		locationUrl += "&output=xml";
		locationUrl += "&mcode="
				+ "YOUR_SIGNATURE_SHA1;com.solberel.stone.jean.poweralbum";
		HttpGet httpGet = new HttpGet(locationUrl);
		BufferedReader reader = null;
		try {
			HttpResponse response = httpClient.execute(httpGet);
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(reader);
			int event = parser.getEventType();
			boolean statusFound = false;
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_DOCUMENT) {
					// Nothing.
				} else if (event == XmlPullParser.START_TAG) {
					if (parser.getName().compareTo("status") == 0) {
						statusFound = true;
						res = new GeocodeResult();
					}
					if (statusFound
							&& parser.getName().compareTo("formatted_address") == 0) {
						// nextText consumes the element's text and its end tag, so the following
						// next() moves past the element.
						res.address = parser.nextText();
					}
					if (statusFound
							&& parser.getName().compareTo("city") == 0) {
						res.city = parser.nextText();
					}
					if (statusFound
							&& parser.getName().compareTo("province") == 0) {
						res.province = parser.nextText();
					}
					if (statusFound
							&& parser.getName().compareTo("street") == 0) {
						res.street = parser.nextText();
					}
				}
				event = parser.next();
			}
			reader.close();
		} catch (Exception e) {
		} finally {
			// Closing in finally as well means a failure mid-parse still releases the response
			// stream.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return res;
	}

	/**
	 * Background step; params are ignored because the coordinates come from the constructor.
	 */
	protected Void requestAddress(String... params) {
		ApplicationContext context = (ApplicationContext) activity
				.getApplication();
		result = fetchAddress(latitude, longitude, context.getHttpClient());
		return null;
	}

	protected void applyResult(Void result) {
		if (this.result != null) {
			ListView list = (ListView) view
					.findViewById(R.id.dialog_list);
			// Joins province, city and street with full-width commas; formatted_address is parsed
			// but not used here.
			addresses[4] = this.result.province + "，" + this.result.city + "，"
					+ this.result.street;
			// The address is stored for the photo that was looked up, wherever the pager is now.
			activity.imageAddresses[activity.indexOfImage(path)] = addresses[4];
			ApplicationContext context = (ApplicationContext) activity
					.getApplication();
			// Keyed by the hash of the photo path, with the file's modification time stored beside
			// the address.
			context.getAddressCache().writeEntry(
					BitmapCache.hashKeyForDisk(path), addresses[4],
					new File(path).lastModified());
			// A new adapter over the same arrays makes the list show the updated address.
			TwoLineArrayAdapter arrayAdapter = new TwoLineArrayAdapter(
					activity, infos, addresses);
			list.setAdapter(arrayAdapter);
			arrayAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Void doInBackground(String... params) {
		return requestAddress(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyResult(result);
	}

}
