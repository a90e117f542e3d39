/*
 * Stand-in for Android's MediaStore provider, which Robolectric lacks: register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY). It keeps the
 * images, thumbnails and audio tables in SQLite, answers query/insert/update/delete on
 * content://media/external/{images/media, images/thumbnails, audio/media}[/<id>] for real, and
 * opens an image row's file. index() and scan() fill it from real files, as the media scanner does.
 */
package com.solberel.stone.jean.poweralbum.host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every table lives in an in-memory SQLite database made in onCreate, so its rows last only as
 * long as this provider instance, unlike Android's MediaStore, which keeps its database on disk.
 * scan and index write through whatever ContentResolver they are given, so they reach these tables
 * only when this class is registered for the media authority.
 */
public class MediaStoreProvider extends ContentProvider {
  private static final String[] TABLES = { "images", "thumbnails", "audio" };
  private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
  static {
    // The * segment takes any volume name, so internal and external uris share one set of tables,
    // where Android keeps a separate database for each volume.
    MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media", 0);
    MATCHER.addURI(MediaStore.AUTHORITY, "*/images/media/#", 1);
    MATCHER.addURI(MediaStore.AUTHORITY, "*/images/thumbnails", 2);
    MATCHER.addURI(MediaStore.AUTHORITY, "*/images/thumbnails/#", 3);
    MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", 4);
    MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", 5);
  }
  private static final Map<String, String> TYPES = new HashMap<>();
  static {
    for (String type : ("jpg:image/jpeg jpeg:image/jpeg png:image/png gif:image/gif bmp:image/bmp webp:image/webp"
        + " mp3:audio/mpeg ogg:audio/ogg wav:audio/x-wav m4a:audio/mp4 aac:audio/aac flac:audio/flac").split(" "))
      TYPES.put(type.substring(0, type.indexOf(':')), type.substring(type.indexOf(':') + 1));
  }

  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
        + " title TEXT, _size INTEGER, datetaken INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
        + " latitude REAL, longitude REAL, orientation INTEGER, width INTEGER, height INTEGER, bucket_id INTEGER,"
        + " bucket_display_name TEXT)");
    db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, image_id INTEGER,"
        + " kind INTEGER, width INTEGER, height INTEGER)");
    db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
        + " title TEXT, artist TEXT, album TEXT, duration INTEGER, _size INTEGER, date_added INTEGER,"
        + " date_modified INTEGER, mime_type TEXT, is_music INTEGER)");
    return true;
  }

  /** The uri's table; an item uri's "_id=?" is joined to the caller's selection and args. */
  private String table(Uri uri, String[] where, String[][] args) {
    int match = MATCHER.match(uri);
    if (match < 0)
      throw new IllegalArgumentException("Unknown uri " + uri);
    if (match % 2 == 1) {
      where[0] = DatabaseUtils.concatenateWhere("_id=?", where[0]);
      args[0] = DatabaseUtils.appendSelectionArgs(new String[] { uri.getLastPathSegment() },
          args[0] == null ? new String[0] : args[0]);
    }
    return TABLES[match / 2];
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    String[] where = { selection };
    String[][] args = { selectionArgs };
    String table = table(uri, where, args);
    return db.query(table, projection, where[0], args[0], null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = db.insert(table(uri, new String[1], new String[1][]), null, values);
    return id < 0 ? null : ContentUris.withAppendedId(uri, id);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    String[] where = { selection };
    String[][] args = { selectionArgs };
    String table = table(uri, where, args);
    return db.update(table, values, where[0], args[0]);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    String[] where = { selection };
    String[][] args = { selectionArgs };
    String table = table(uri, where, args);
    return db.delete(table, where[0], args[0]);
  }

  @Override
  public String getType(Uri uri) {
    if (MATCHER.match(uri) != 1 && MATCHER.match(uri) != 5)
      return null;
    Cursor c = query(uri, new String[] { "mime_type" }, null, null, null);
    try {
      return c.moveToFirst() ? c.getString(0) : null;
    } finally {
      c.close();
    }
  }

  /** Indexes every image and audio file under dir (recursively); returns how many were indexed. */
  public static int index(ContentResolver resolver, File dir) {
    int count = 0;
    File[] files = dir.listFiles();
    if (files != null)
      for (File file : files)
        count += file.isDirectory() ? index(resolver, file) : scan(resolver, file.getPath()) != null ? 1 : 0;
    return count;
  }

  /**
   * Drops the path's rows and, if it is an image or audio file that exists, indexes it again:
   * date taken and GPS from its EXIF where it has them, else the file's time. Returns its content
   * uri, or null.
   */
  public static Uri scan(ContentResolver resolver, String path) {
    String[] args = { path };
    resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", args);
    resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", args);
    File file = new File(path);
    String name = file.getName();
    String mime = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    if (!file.isFile() || mime == null)
      return null;
    ContentValues v = new ContentValues();
    v.put("_data", path);
    v.put("_display_name", name);
    v.put("title", name.substring(0, name.lastIndexOf('.')));
    v.put("_size", file.length());
    v.put("date_added", System.currentTimeMillis() / 1000);
    v.put("date_modified", file.lastModified() / 1000);
    v.put("mime_type", mime);
    if (mime.startsWith("audio/")) {
      // The artist and duration are fixed values here, where Android's scanner reads them from the
      // file's own metadata.
      v.put("artist", MediaStore.UNKNOWN_STRING);
      v.put("album", file.getParentFile().getName());
      v.put("duration", 0);
      v.put("is_music", 1);
      return resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }
    long taken = file.lastModified();
    int orientation = 0;
    try {
      ExifInterface exif = new ExifInterface(path);
      String date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
      Date parsed = date == null ? null
          : new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(date, new ParsePosition(0));
      if (parsed != null)
        taken = parsed.getTime();
      float[] latLong = new float[2];
      if (exif.getLatLong(latLong)) {
        v.put("latitude", latLong[0]);
        v.put("longitude", latLong[1]);
      }
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_ROTATE_90: orientation = 90; break;
        case ExifInterface.ORIENTATION_ROTATE_180: orientation = 180; break;
        case ExifInterface.ORIENTATION_ROTATE_270: orientation = 270; break;
      }
    } catch (Exception e) {
      // not an image with EXIF: the file's time, no place
    }
    v.put("datetaken", taken);
    v.put("orientation", orientation);
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    v.put("width", bounds.outWidth);
    v.put("height", bounds.outHeight);
    // Android's bucket: the parent folder, its id the hash of its lower-cased path.
    v.put("bucket_id", file.getParent().toLowerCase().hashCode());
    v.put("bucket_display_name", file.getParentFile().getName());
    return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
  }
}
