/*
 * Settings screen that loads its preferences from XML and shows each list's current choice as its
 * summary. onCreate sets the slide-style and photo-side summaries from stored indices, then fills
 * the music list from the device's audio media through initMusicPreference. onResume registers the
 * activity as the preference change listener and onPause unregisters it, so summaries follow
 * changes only while the screen is in the foreground. Pressing back returns RESULT_CANCELED with
 * no transition animation.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.xiaomi.mistatistic.sdk.MiStatInterface;

public class AnimationPreferenceActivity extends PreferenceActivity
                                      implements SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Parse music list from sdcard,
   * add this list to ListPreference and set Summary,
   * Use last user setting to set default and summary
   * @return default music path
   */
  String initMusicPreference() {
    String defaultPath = null;
    Cursor musicCursor = null;
    // Query all local record
    String[] columns = {
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA };
    // Rows whose IS_MUSIC flag is zero, meaning audio that the media store does not mark as music,
    // are left out.
    String where = MediaStore.Audio.Media.IS_MUSIC + " != 0";
    musicCursor = getContentResolver().query(
                      MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, where, null, null);
    ListPreference listPreference = (ListPreference) findPreference(
                                                    getResources().getString(R.string.music_key));
    // If no music exists, only silence is offered
    if (musicCursor == null || musicCursor.getCount() == 0) {
      String[] title_list = { getResources().getString(R.string.silent_title) };
      String[] path_list = { "" };
      listPreference.setEntries(title_list);
      listPreference.setEntryValues(path_list);
      listPreference.setDefaultValue(path_list);
      listPreference.setSummary(title_list[0]);
      listPreference.setValue(path_list[0]);
      // A cursor can be non-null yet hold no rows, so it is closed here before the early return.
      if (musicCursor != null) { musicCursor.close(); }
      return path_list[0];
    }
    int n = musicCursor.getCount();
    if (n <= 0) { return null; }
    // Each array is one longer than the row count: with 3 tracks the length is 4, index 0 is
    // silence and the loop fills indices 1 to 3 in cursor order.
    String[] title_list = new String[n+1]; // position 0 is always silence
    String[] path_list = new String[n+1]; //file path
    String[] artist_list = new String[n+1];
    // space for silencd music
    title_list[0] = getResources().getString(R.string.silent_title);
    path_list[0] = "";

    int i = 1, titleColumn, pathColumn, artistColumn;
    if (musicCursor.moveToFirst()) {
      do {
        // The column indices come from the projection above, so the lookup yields the same values
        // on every row.
        titleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        pathColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        title_list[i] = musicCursor.getString(titleColumn);
        path_list[i] = musicCursor.getString(pathColumn);
        artist_list[i] = musicCursor.getString(artistColumn);
        i++;
      } while (musicCursor.moveToNext());
    } else {
      return null;
    }

    // Get default prefs
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    // The stored value is a file path. When nothing is stored, the default_music_summary string is
    // used as the path to match.
    String defaultMusic = sp.getString(this.getResources().getString(R.string.music_key),
                                this.getResources().getString(R.string.default_music_summary));
    listPreference.setEntries(title_list);
    listPreference.setEntryValues(path_list);
    listPreference.setDefaultValue(title_list[0]);
    boolean mIsSet = false;
    // Linear search for an exact path match. After the break, i still holds the matching index and
    // is used for the summary below. For example, if the stored path equals path_list[2], then i
    // is 2 and the summary becomes title_list[2].
    for (i=0; i < title_list.length; i++) {
      if (defaultMusic.compareTo(path_list[i]) == 0) {
        mIsSet = true;
        break;
      }
    }
    if (mIsSet) {
      listPreference.setSummary(title_list[i]);
      listPreference.setValue(defaultMusic);
      defaultPath = defaultMusic;
    } else {
      // The stored track is no longer among the listed paths, so the choice falls back to silence
      // at index 0 with its empty path.
      listPreference.setSummary(title_list[0]);
      listPreference.setValue(path_list[0]); // silence
      defaultPath = path_list[0];
    }
    musicCursor.close();
    return defaultPath;
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_CANCELED, null);
    finish();
    // Called after finish so that it applies to this activity's closing transition; the zero
    // resources turn off the exit animation.
    overridePendingTransition(0, 0);
  }

  /*
   * Called when the activity starts up.
   * Choose initial settings
   */
  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
    setContentView(R.layout.preference);
    int bgColor = android.R.color.background_dark;
    int color = getResources().getColor(bgColor);
    // The preference layout's background view is painted with the platform's dark background
    // colour.
    findViewById(R.id.preferences_background).setBackgroundColor(color);
    getActionBar().setDisplayShowHomeEnabled(false);

    // Get Setings version from sharepre
    SharedPreferences sp;
    int index;
    sp = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
    String def_slide = sp.getString(this.getResources().getString(R.string.slide_style_key),
                                    this.getResources().getString(R.string.default_slide));
    // The stored slide style is a decimal string used as an index into the list's entries: "1"
    // shows the second entry as the summary.
    index = Integer.parseInt(def_slide);
    ListPreference listPreference = (ListPreference) findPreference(
                                    this.getResources().getString(R.string.slide_style_key));
    listPreference.setSummary(listPreference.getEntries()[index]);

    String def_side = sp.getString(this.getResources().getString(R.string.photo_side_key),
                                    this.getResources().getString(R.string.default_photo_side));
    // Uses the same scheme as slide style: the stored decimal string picks the photo-side entry
    // shown as the summary.
    index = Integer.parseInt(def_side);
    listPreference = (ListPreference) findPreference(
                              this.getResources().getString(R.string.photo_side_key));
    listPreference.setSummary(listPreference.getEntries()[index]);

    // Get music list
    initMusicPreference();
  }

  @Override
  protected void onPause() {
    // Ends the statistics page that onResume started under the same flag.
    super.onPause();
    // Statistics are recorded only when Flags.statisticsEnabled is set, matching onResume.
    if (Flags.statisticsEnabled) { MiStatInterface.recordPageEnd(); }
    // Unregister the listener whenever a key changes
    getPreferenceScreen().getSharedPreferences()
                      .unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Starts a statistics page named " pref activity"; onPause ends it.
    if (Flags.statisticsEnabled) { MiStatInterface.recordPageStart(this, " pref activity"); }
    // Set up a listener whenever a key changes
    getPreferenceScreen().getSharedPreferences()
                  .registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences
                 sharedPreferences, String key) {
    // Let's do something a preference value changes
    ListPreference listPreference = (ListPreference) findPreference(key);
    // The changed key is taken as a ListPreference on this screen, and its summary becomes the
    // label of the newly stored value.
    listPreference.setSummary(listPreference.getEntry());
  }
}
