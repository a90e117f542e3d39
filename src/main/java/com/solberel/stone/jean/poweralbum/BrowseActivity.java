/*
 * Full-screen image browser that fills a looping pager with image paths and can run crossfade,
 * translate-alpha or rotate slideshows over them. The paths come from one of two places: an array
 * in the launching intent's extras, or, for a file or content URI, the media store's images in the
 * opened file's folder. onCreate reads the screen metrics and preferences and wires the toolbar
 * listeners, then either rebuilds a running slideshow from the saved state or calls
 * loadIntentImages. onSaveInstanceState writes the keys that restore branch reads. imagePaths and
 * imageCount are shared by the pager adapter and the slideshow constructors, and loadPreferences
 * must run before startSlideshow so the slideshow gets the current interval and song path.
 */
package com.solberel.stone.jean.poweralbum;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

@TargetApi(16)
public class BrowseActivity extends Activity {
	
	/**
	 * Set from the application object in onCreate; finishBrowse clears its viewer-opening flag
	 * before finishing.
	 */
	private ApplicationContext	app;
	
	/**
	 * Paths shown by the pager; replaced by loadFolderImages, setSingleImage or the saved state,
	 * and saved under "images_array" while a slideshow runs.
	 */
	String[]					imagePaths;
	/**
	 * Taken from the "image_address" extra and handed back to the caller by finishBrowse(0); when
	 * absent, onCreate fills it with imageCount null entries.
	 */
	String[]					imageAddresses;
	/**
	 * Each loader sets this to imagePaths.length, and it is passed to every slideshow constructor
	 * as the number of slides.
	 */
	private int					imageCount;
	
	/**
	 * Set only when request 0 returns; onResume reads it once to pick low-profile flags instead of
	 * hiding the system UI, then clears it.
	 */
	private boolean				returningFromSettings;
	private int					inAnimationRes			= R.anim.fade_in_animation_medium;
	private int					outAnimationRes			= R.anim.fade_out_animation_medium;
	
	/**
	 * Static, so it survives recreation; the restore branch of onCreate starts the rebuilt
	 * slideshow at once only when this is true.
	 */
	static boolean				systemUiHidden;
	
	int							screenWidth, screenHeight;
	float						density;
	
	/**
	 * Static, so the value from the last loadPreferences call carries into new instances; 3000 ms
	 * until preferences are read.
	 */
	private static int			slideshowInterval		= 3000;
	private static int			maxWidth				= 4096, maxHeight = 4096;
	
	SlideshowBase				slideshow;
	AnimationType				animationType			= AnimationType.ANIMATION_CROSSFADE;
	LoadingDialog				loadingDialog;
	
	boolean						systemBarsVisible;
	boolean						slideshowRunning		= false;
	
	/**
	 * Read from the browse-folder preference and passed as the first argument of every slideshow
	 * constructor.
	 */
	private String				songPath			= "";
	/**
	 * Holds File roots filled in onCreate; isInScanFolder matches directories against them as
	 * string prefixes.
	 */
	private LinkedList			scanFolders				= new LinkedList();
	
	static int getMaxWidth() {
		return maxWidth;
	}
	
	static int getMaxHeight() {
		return maxHeight;
	}
	
	/**
	 * Returns null when the resolver gives no cursor or no row.
	 */
	String getPathFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		String imagePath = null;
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		
		// Only the first row's DATA column is read.
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			
			imagePath = cursor.getString(columnIndex);
		}
		if (cursor != null)
			cursor.close();
		return imagePath;
	}
	
	/**
	 * Action 0, used by the back button, sets RESULT_OK with the real pager position and the
	 * address array; any other value, such as 1 from loadIntentImages, finishes without setting a
	 * result here. The slideshow is stopped and dropped first.
	 */
	void finishBrowse(int action) {
		if (slideshow != null) {
			slideshow.stop();
			slideshow = null;
		}
		
		LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.view_pager_browse);
		if (action == 0) {
			Intent mIntent = new Intent();
			mIntent.putExtra("image_position", viewPager.getCurrentItem());
			mIntent.putExtra("addresses", imageAddresses);
			setResult(RESULT_OK, mIntent);
		}
		
		app.setViewerOpening(false);
		finish();
		overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
	}
	
	/**
	 * Reads songPath, imageCount and slideshowInterval as they are now, so loadPreferences
	 * must run first.
	 */
	void startSlideshow(AnimationType type, boolean keepPlayer) {
		// Builds one of three slideshow types from the AnimationType, then loadPlayer(keepPlayer)
		// is called on the new one.
		switch (type) {
			case ANIMATION_CROSSFADE:
				slideshow = new CrossfadeSlideshow(songPath, this, imageCount, inAnimationRes, outAnimationRes, slideshowInterval);
				break;
			case ANIMATION_TRANSLATE_ALPHA:
				slideshow = new SlideshowPlayer(songPath, this, imageCount, slideshowInterval);
				break;
			case ANIMATION_ROTATE:
				slideshow = new AnimatedSlideshow(songPath, this, imageCount, slideshowInterval);
				break;
		}
		
		slideshow.loadPlayer(keepPlayer);
	}
	
	void setSystemUiHidden(boolean set) {
		systemUiHidden = set;
	}
	
	boolean areSystemBarsVisible() {
		return systemBarsVisible;
	}
	
	public boolean hasNavigationBar(Resources resources) {
		// Looks up the framework's boolean resource by name; getIdentifier gives 0 when it is
		// absent, which yields false.
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && resources.getBoolean(id);
	}
	
	/**
	 * Queries external images whose DATA starts with targetPath through a LIKE prefix, which also
	 * returns deeper and look-alike paths: "/sdcard/DCIM" matches "/sdcard/DCIM/Camera/a.jpg" and
	 * "/sdcard/DCIM2/b.jpg", and the parent check keeps neither. Returns true whenever the cursor
	 * has a row, even if every row is filtered out and imagePaths ends empty; false leaves
	 * imagePaths untouched.
	 */
	boolean loadFolderImages(String targetPath) {
		boolean result = false;
		
		String[] proj = { MediaStore.Images.Media.DATA };
		
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + " like ? ", new String[] { targetPath + "%" }, null);
		
		if (cursor != null && cursor.moveToFirst()) {
			
			LinkedList folderPhotos = new LinkedList();
			do {
				String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				
				// only add the image if its parent folder is targetPath itself
				String folder = imagePath.substring(0, imagePath.lastIndexOf("/"));
				if (folder.compareTo(targetPath) == 0) {
					// Media store rows whose file no longer exists on disk are skipped.
					if ((new File(imagePath)).exists()) {
						folderPhotos.add(imagePath);
					}
				}
			} while (cursor.moveToNext());
			
			// Copied in cursor order; the query passes no sort order.
			imagePaths = new String[folderPhotos.size()];
			for (int i = 0; i < imagePaths.length; i++) {
				imagePaths[i] = (String) folderPhotos.get(i);
			}
			
			result = true;
		}
		if (cursor != null)
			cursor.close();
		return result;
	}
	
	/**
	 * Linear scan for an exact string match; returns the first matching index, or -1 when the path
	 * is not in imagePaths.
	 */
	int indexOfImage(String str) {
		int index = -1;
		for (int i = 0; i < imagePaths.length; i++) {
			if (str.compareTo(imagePaths[i]) == 0) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Returns six strings in projection order: bucket id, bucket name, size, date taken, latitude,
	 * longitude. All are read with getString whatever the column type, and they stay null when no
	 * row has this exact path.
	 */
	String[] queryImageMeta(String filePath) {
		String[] result = new String[6];
		
		String where = MediaStore.Images.Media.DATA + " = ?";
		String[] projection = { MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE,
				MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE };
		
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, new String[] { filePath }, null);
		
		if (cursor.moveToFirst()) {
			result[0] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
			result[1] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
			
			result[2] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
			
			result[3] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
			result[4] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE));
			result[5] = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE));
		}
		
		if (cursor != null) {
			cursor.close();
		}
		
		return result;
	}
	
	boolean isLargeScreen() {
		// Converts pixels to dp by dividing by density: 1080x1920 at density 3.0 gives 360x640 dp
		// and fails the width test, while 1536x2048 at 2.0 gives 768x1024 dp and passes.
		int screenLargeDpWidth = (int) (screenWidth / density);
		int screenLargeDpHeight = (int) (screenHeight / density);
		if (screenLargeDpWidth >= 479 && screenLargeDpHeight >= 639) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when imageDir starts with any root's string form, for example root "/mnt/sdcard" and
	 * directory "/mnt/sdcard/DCIM"; false for an empty list.
	 */
	boolean isInScanFolder(String imageDir) {
		Iterator itr = scanFolders.iterator();
		while (itr.hasNext()) {
			File folderPath = (File) itr.next();
			if (imageDir.startsWith(folderPath.toString())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * An "image_file_browse" array in the extras wins, positioned at "position_selected" (default
	 * 0). Otherwise the intent's data URI is resolved to a file path and, when its folder lies
	 * under a scan root, the whole folder is loaded and positioned at that file.
	 */
	void loadIntentImages() {
		LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.view_pager_browse);
		
		Intent intent = getIntent();
		if (intent != null) {
			imagePaths = null;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				imagePaths = extras.getStringArray("image_file_browse");
			}
			
			// check data saved in Intent extras
			if (imagePaths != null) {
				imageCount = imagePaths.length;
				viewPager.setAdapter(new ImagePagerAdapter(this, imagePaths));
				viewPager.setCurrentItem(intent.getIntExtra("position_selected", 0));
			}
			// check data from Intent data
			else {
				String imagePath = null;
				Uri intentData = getIntent().getData();
				
				// The scheme is tested with contains, not equals; schemes matching neither test
				// finish the activity with no result set.
				if (intentData.getScheme().contains("file")) {
					imagePath = intentData.getPath();
				}
				else
					if (intentData.getScheme().contains("content")) {
						// A content URI path is a provider path rather than a file path.
						imagePath = getPathFromUri(intentData);
					}
					else {
						finish();
						return;
					}
				
				if (imagePath != null) {
					String folderPath = imagePath.substring(0, imagePath.lastIndexOf("/"));
					
					if (isInScanFolder(folderPath)) {
						// The return value is ignored; imagePaths stays null on no match, and the
						// branch below falls back to a single image, as it does when the opened file
						// is not among the folder's photos.
						loadFolderImages(folderPath);
						int currentPosition = imagePaths != null ? indexOfImage(imagePath) : -1;
						
						// Negative when the opened file was not among the folder's listed photos.
						if (currentPosition >= 0) {
							imageCount = imagePaths.length;
							viewPager.setAdapter(new ImagePagerAdapter(this, imagePaths));
							viewPager.setCurrentItem(currentPosition);
						}
						else {
							setSingleImage(imagePath);
							viewPager.setAdapter(new ImagePagerAdapter(this, imagePaths));
							viewPager.setCurrentItem(0);
						}
					}
					else {
						setSingleImage(imagePath);
						viewPager.setAdapter(new ImagePagerAdapter(this, imagePaths));
						viewPager.setCurrentItem(0);
					}
				}
				else {
					
					// No path could be resolved, so the user is told and finishBrowse(1) closes
					// without returning a position.
					Toast.makeText(this, R.string.messageNoImageDatabase, Toast.LENGTH_SHORT).show();
					finishBrowse(1);
				}
				
			}
		}
	}
	
	/**
	 * Keeps imageCount in step with the one-element array.
	 */
	void setSingleImage(String imagePath) {
		imagePaths = new String[1];
		imagePaths[0] = imagePath;
		imageCount = 1;
	}
	
	@TargetApi(19)
	void hideSystemUi() {
		if (Build.VERSION.SDK_INT < 16) { // ye olde < API 16
			// Below API 16 the view-level system UI flags used in the other branches do not exist,
			// so window flags hide the status bar instead.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		}
		else
			if (Build.VERSION.SDK_INT < 19) { // 16:4.1 <= API < 19:4.4
				View v = getWindow().getDecorView();
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			else { // API 19+ :4.4
				// KitKat adds immersive mode on top of the hidden bars
				View v = getWindow().getDecorView();
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
			}
	}
	
	void setLowProfileUi() {
		int flags;
		// Only the layout flags are set, so the bars come back while the content stays laid out as
		// if full screen; onResume uses this after returning from settings.
		flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}
	
	int getNavigationBarHeight() {
		Resources resources = getResources();
		// Framework dimension looked up by name; 0 when the resource is missing.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}
	
	void adjustBottomMargin() {
		// manually adjust the bottom margin of the control toolbar
		View v = findViewById(R.id.control_toolbar);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		// The bar's height plus 10 dp; a 96 px bar at density 2.0 gives 96 + 20 = 116 px.
		params.bottomMargin = getNavigationBarHeight() + (int) (10 * density);
		v.setLayoutParams(params);
	}
	
	void loadPreferences() {
		// Load preferences and update animation
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The effect preference is a numeric string; values other than 0, 1 and 2 leave
		// animationType as it was.
		int animationId = Integer.parseInt(prefs.getString(getResources().getString(R.string.key_effect_title), getResources().getString(R.string.effect_title_default_value)));
		switch (animationId) {
			case 0: // crossfade
				animationType = AnimationType.ANIMATION_CROSSFADE;
				break;
			case 1: // translate and alpha
				animationType = AnimationType.ANIMATION_TRANSLATE_ALPHA;
				break;
			case 2: // rotate
				animationType = AnimationType.ANIMATION_ROTATE;
				break;
		}
		
		// Load preferences and update slideshow interval
		String intervalValue = prefs.getString(getResources().getString(R.string.key_slideshow_interval), getResources().getString(R.string.slideshow_interval_default_value));
		// Interval table keyed by the same effect index and the choice "0", "1" or "2": crossfade
		// 2000/3000/5000 ms, translate-alpha 7000/10000/13000 ms, rotate 2500/4000/6000 ms. Effect
		// "1" with choice "2" gives 13000 ms; any other pair keeps the previous interval.
		switch (animationId) {
			case 0: // crossfade
				if (intervalValue.compareTo("0") == 0) {
					slideshowInterval = 2000;
				}
				else
					if (intervalValue.compareTo("1") == 0) {
						slideshowInterval = 3000;
					}
					else
						if (intervalValue.compareTo("2") == 0) {
							slideshowInterval = 5000;
						}
				break;
			case 1: // translate and alpha
				if (intervalValue.compareTo("0") == 0) {
					slideshowInterval = 7000;
				}
				else
					if (intervalValue.compareTo("1") == 0) {
						slideshowInterval = 10000;
					}
					else
						if (intervalValue.compareTo("2") == 0) {
							slideshowInterval = 13000;
						}
				break;
			case 2: // rotate
				if (intervalValue.compareTo("0") == 0) {
					slideshowInterval = 2500;
				}
				else
					if (intervalValue.compareTo("1") == 0) {
						slideshowInterval = 4000;
					}
					else
						if (intervalValue.compareTo("2") == 0) {
							slideshowInterval = 6000;
						}
				break;
		}
		
		songPath = prefs.getString(getResources().getString(R.string.key_browse_folder), getResources().getString(R.string.browse_folder_default_value));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			// Request 0 is the settings screen; the flag is set here because onResume runs after
			// this callback and reads it.
			case 0: {
				returningFromSettings = true;
				loadPreferences();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		finishBrowse(0);
	}
	
	@TargetApi(16)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Shown before super.onCreate with its bar hidden; the restore branch hides it when a
		// slideshow is running and onDestroy dismisses it.
		loadingDialog = LoadingDialog.show(this, true, null, null);
		super.onCreate(savedInstanceState);
		
		// The screen stays on for the whole browse session, slideshows included.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		getActionBar().setDisplayShowHomeEnabled(false);
		
		app = (ApplicationContext) getApplication();
		
		// collect the storage roots whose images may be browsed as a folder
		if (Build.VERSION.SDK_INT < 19) {
			// Below API 19 the roots come from FileUtils; otherwise only the primary external
			// storage directory is used.
			FileUtils.listSiblingDirectories(scanFolders);
		}
		else {
			scanFolders.add(Environment.getExternalStorageDirectory());
		}
		
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(this));
		
		// get screen size in pixels
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		
		setContentView(R.layout.browse_activity);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			imageAddresses = extras.getStringArray("image_address");
		}
		
		int bgColor = getResources().getColor(android.R.color.background_dark);
		View rl = findViewById(R.id.browse_root_layout);
		rl.setBackgroundColor(bgColor);
		
		// With false, defaults are written only if they have never been set, so loadPreferences
		// always finds values for its keys.
		PreferenceManager.setDefaultValues(this, R.xml.preferences_activity, false);
		loadPreferences();
		
		// setup click observers
		RelativeLayout infoLayout = (RelativeLayout) findViewById(R.id.laya_dragup);
		infoLayout.setOnClickListener(new DialogClickListener(this));
		
		RelativeLayout rotateLayout = (RelativeLayout) findViewById(R.id.laya_slideshow);
		rotateLayout.setOnClickListener(new RotateClickListener(this));
		
		RelativeLayout slideshowLayout = (RelativeLayout) findViewById(R.id.laya_reload);
		slideshowLayout.setOnClickListener(new SlideshowStartListener(this));
		
		RelativeLayout editLayout = (RelativeLayout) findViewById(R.id.laya_edit);
		editLayout.setOnClickListener(new SettingsClickListener(this));
		
		RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.laya_share);
		shareLayout.setOnClickListener(new ShareClickListener(this));
		
		LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.view_pager_browse);
		viewPager.setPageMargin(50);
		// Clears cached adapter bitmaps before any new adapter is built.
		ImagePagerAdapter.releaseAll();
		
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("slideshow_running")) {
				// dialog will be displayed permanently if a slideshow is running 
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.hide();
				}
				
				slideshowRunning = true;
				// These keys are the ones written by onSaveInstanceState while a slideshow runs.
				imagePaths = savedInstanceState.getStringArray("images_array");
				imageCount = imagePaths.length;
				
				viewPager.setAdapter(new ImagePagerAdapter(this, imagePaths));
				viewPager.setCurrentItem(savedInstanceState.getInt("image_index"));
				
				// true passes keepPlayer to loadPlayer for the restored slideshow.
				startSlideshow(animationType, true);
				
				if (systemUiHidden) {
					slideshow.start(0);
				}
			}
			else {
				loadIntentImages();
			}
		}
		else {
			loadIntentImages();
		}
		
		// Opened without the album's addresses (a VIEW intent): one empty slot per image.
		if (imageAddresses == null) {
			// Entries are null; the length matches imageCount from whichever loader ran.
			imageAddresses = new String[imageCount];
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds the file info dialog; any other id returns null.
		Dialog dialog = null;
		switch (id) {
			case 0:
				dialog = new FileInfoDialog(this, R.layout.menu_rating_badge).create();
				break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		
		// release bitmap memory
		LoopViewPager viewPager = (LoopViewPager) findViewById(R.id.view_pager_browse);
		// Clears each child's bitmap before the views are removed; the cast expects every pager
		// child to be a PhotoView.
		int count = viewPager.getChildCount();
		for (int i = 0; i < count; i++) {
			((PhotoView) viewPager.getChildAt(i)).setImageBitmap(null);
		}
		viewPager.removeAllViews();
		ImagePagerAdapter.releaseAll();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (Flags.statisticsEnabled) {
			MiStatInterface.recordPageEnd();
		}
		
		// On a configuration change only the pending advance is cancelled; otherwise the slideshow
		// is stopped and dropped.
		if (isChangingConfigurations()) {
			if (slideshow != null) {
				slideshow.cancelAdvance();
			}
		}
		else
			if (slideshow != null) {
				slideshow.stop();
				slideshow = null;
			}
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 0:
				// handle large screens
				if (isLargeScreen()) {
					// On large screens the info dialog gets a fixed 400 dp width, e.g. 800 px at
					// density 2.0.
					dialog.getWindow().setLayout((int) (400 * density), WindowManager.LayoutParams.WRAP_CONTENT);
				}
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (Flags.statisticsEnabled) {
			// Paired with recordPageEnd in onPause when statistics are enabled.
			MiStatInterface.recordPageStart(this, " browse activity");
		}
		
		// handle devices with on-screen navigation bar
		if (hasNavigationBar(getResources()) == true) {
			adjustBottomMargin();
		}
		
		getActionBar().hide();
		
		// Coming back from settings the bars stay visible in low-profile layout; every other
		// resume hides them.
		if (returningFromSettings) {
			setLowProfileUi();
			returningFromSettings = false;
		}
		else {
			hideSystemUi();
		}
	}
	
	// keep the slideshow state so it can be resumed after recreation
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		long timerValue;
		// Slideshow state is saved only while slideshowRunning is true; otherwise just the false
		// flag is written.
		if (slideshowRunning) {
			LoopViewPager vPager = (LoopViewPager) findViewById(R.id.view_pager_browse);
			timerValue = System.nanoTime();
			
			outState.putLong("slideshow_timer_value", timerValue);
			outState.putBoolean("slideshow_running", true);
			outState.putStringArray("images_array", imagePaths);
			outState.putInt("image_index", vPager.getCurrentItem());
		}
		else {
			outState.putBoolean("slideshow_running", false);
		}
		
	}
}
