package com.solberel.stone.jean.poweralbum;

import android.app.Application;

import com.xiaomi.mistatistic.sdk.MiStatInterface;

import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApplicationContext extends Application {
  /**
   * These statistics credentials are passed to MiStatInterface.initialize in onCreate.
   */
  public static String appId = "YOUR_APP_ID";
  public static String appKey = "YOUR_APP_KEY";
  /**
   * Only channel360 is used in the shown code.
   */
  public static String channelXiaomi = "xiaomi";
  public static String channel360 = "360";
  public static String channelQq = "qq";
  public static String channelWandoujia = "wandoujia";
  public static String channelBaidu = "baidu";
  /**
   * Base address of the reverse geocoding service; GeocodeTask and ReverseGeocodeTask append the query.
   */
  public static String geocoderUrl = "http://api.map.baidu.com/geocoder/v2/";

  /**
   * -1 means no position has been set yet.
   */
  private int currentPosition = -1;

  int getCurrentPosition() {
    return currentPosition;
  }
  void setCurrentPosition(int position) {
    currentPosition = position;
  }

  private DefaultHttpClient httpClient;

  private BrowseActivity browseActivity = null;

  void setBrowseActivity(BrowseActivity activity) {
    browseActivity = activity;
  }

  private BitmapCache bitmapCache;

  void setBitmapCache(BitmapCache cache) {
    bitmapCache = cache;
  }

  private PlacedBitmap placedBitmap;

  void setPlacedBitmap(PlacedBitmap bitmap) {
    placedBitmap = bitmap;
  }

  private String token;

  void setToken(String t) {
    token = t;
  }

  private boolean viewerOpening;

  void setViewerOpening(boolean opening) {
    viewerOpening = opening;
  }

  /**
   * Finishes the registered browse activity at most once, then drops the reference.
   */
  void releaseBrowseActivity() {
    if (browseActivity != null) {
      browseActivity.finishBrowse(0);
      browseActivity = null;
    }
  }

  private int sortOrder;

  void setSortOrder(int order) {
    sortOrder = order;
  }

  DefaultHttpClient getHttpClient() {
    return httpClient;
  }
  /**
   * Each call builds new params; 3000 ms to connect and 5000 ms waiting for data.
   */
  HttpParams createHttpParams() {
    final HttpParams params = new BasicHttpParams();
    // Set the timeout in milliseconds until a connection is established.
    // The default value is zero, that means the timeout is not used.
    int timeoutConnection = 3000;
    HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
    // Set the default socket timeout (SO_TIMEOUT)
    // in milliseconds which is the timeout for waiting for data.
    int timeoutSocket = 5000;
    HttpConnectionParams.setSoTimeout(params, timeoutSocket);
    return params;
  }

  BitmapCache getBitmapCache() {
    return bitmapCache;
  }
  AddressCache getAddressCache() {
    return addressCache;
  }
  PlacedBitmap getPlacedBitmap() {
    return placedBitmap;
  }

  boolean isViewerOpening() {
    return viewerOpening;
  }

  /**
   * Forgets the viewer's position and opening state once the zoom back into the grid has ended.
   */
  void clearState() {
    currentPosition = -1;
    viewerOpening = false;
  }

  String getToken() {
    return token;
  }

  int getSortOrder() {
    return sortOrder;
  }

  private AddressCache addressCache;

  @Override
  public void onCreate() {
    super.onCreate();
  	// Built here, so getHttpClient returns null until onCreate runs.
  	httpClient = new DefaultHttpClient(createHttpParams());
    // Browser-compatible cookies keep session cookies across requests on this shared client.
    HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);

    addressCache = new AddressCache(this);

    // start collect data
    if (Flags.statisticsEnabled) {
      MiStatInterface.initialize(this, appId, appKey, channel360);
      // Upload policy 0 with interval 0L is passed as given to the statistics SDK.
      MiStatInterface.setUploadPolicy(0, 0L);
      MiStatInterface.enableLog();
      // The SDK also captures uncaught exceptions while statisticsEnabled is set.
      MiStatInterface.enableExceptionCatcher(true);
    }
  }
}
