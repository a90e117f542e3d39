/*
 * Tests reverse geocoding end to end. setUp starts a GeocodeServer through TestPhotos.geocoder,
 * which points ApplicationContext.geocoderUrl at it; some tests then repoint that URL at a
 * one-reply HttpServer built by reply, or at a port with nothing listening. The photo tests write
 * JPEGs with EXIF GPS into one folder, index them into the media store, drive BrowseActivity or
 * MainActivity, and poll with ViewerTest.await until the background work lands on the main looper.
 * The parsing tests call GeocodeTask.fetchAddress and ReverseGeocodeTask.geocode directly with a
 * fresh DefaultHttpClient, and tearDown stops every server that was started.
 */
package com.solberel.stone.jean.poweralbum;

import static com.solberel.stone.jean.poweralbum.ViewerTest.await;
import static com.solberel.stone.jean.poweralbum.ViewerTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solberel.stone.jean.poweralbum.host.GeocodeServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Reverse geocoding against the stand-in server on loopback: the viewer's and the album's jobs, and the reply's parsing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeocodeTest {
	/**
	 * Expected place text for the photo tagged 22.54, 114.06, compared exactly against both the
	 * details row and the album title, so every character counts.
	 */
	static final String SHENZHEN = "Guangdong，Shenzhen，Shennan Avenue";
	/**
	 * Each photo test writes into this one folder, and TestPhotos.mediaStore indexes it as a
	 * whole.
	 */
	final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Trip");
	GeocodeServer geocoder;
	/**
	 * Servers started by reply, kept so tearDown can stop them; a test may start more than one.
	 */
	final List<HttpServer> fixed = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		geocoder = TestPhotos.geocoder();
	}

	@After
	public void tearDown() {
		// The geocode server is stopped even when a test repointed the URL elsewhere, because
		// setUp always starts it.
		geocoder.stop();
		for (HttpServer server : fixed)
			server.stop(0);
	}

	/** Points the app at a server that answers this body to every request. */
	void reply(String xml) throws Exception {
		// Port 0 lets the system pick a free loopback port, which is read back below with
		// getAddress().getPort(); backlog 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// sendResponseHeaders needs the length in bytes, so the body is encoded before the
			// headers go out; for non-ASCII text the character count would differ.
			byte[] body = xml.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response, so the client's read returns instead of
			// waiting.
			exchange.close();
		});
		server.start();
		fixed.add(server);
		ApplicationContext.geocoderUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Test
	public void detailsDialogShowsTheComputedPlaceAndTheAlbumGetsItBack() throws Exception {
		// Only the first photo has GPS; the second has none, so it can never get a place.
		File photo = TestPhotos.jpeg(dir, "sz.jpg", 40, 30, "2020:05:06 07:08:09", 22.54, 114.06);
		File next = TestPhotos.jpeg(dir, "next.jpg", 40, 30, "2020:05:06 07:08:09", null, null);
		TestPhotos.mediaStore(dir);
		// One empty address slot per path: nothing is known yet, so the viewer has to geocode the
		// photo itself.
		Intent intent = new Intent().putExtra("image_file_browse", new String[] { photo.getPath(), next.getPath() })
				.putExtra("position_selected", 0).putExtra("image_address", new String[2]);
		BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
		// Runs the queued layout work so that the pager and its buttons exist before the click.
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the details of photo 0 is what starts its geocoding.
		a.findViewById(R.id.laya_dragup).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		// the reply comes after a swipe to the next photo, and still lands on this one
		((LoopViewPager) a.findViewById(R.id.view_pager_browse)).setCurrentItem(1);
		// Row 4 is the place row; the swipe came first, so this checks that the reply is written
		// to photo 0's dialog and slot, not to the photo now showing.
		await(() -> SHENZHEN.equals(row(list, 4)));
		// Path, size, resolution, date and place: five rows, because this photo has no camera
		// model tag.
		assertEquals(5, list.getAdapter().getCount()); // no camera model row
		a.onBackPressed();
		// Back hands the addresses to the caller: slot 0 holds the geocoded place, and slot 1
		// stays null.
		assertArrayEquals(new String[] { SHENZHEN, null }, shadowOf(a).getResultIntent().getStringArrayExtra("addresses"));
	}

	@Test
	public void placesModeGeocodesThePhotosWithGpsAndGroupsThemByAddress() throws Exception {
		TestPhotos.jpeg(dir, "sz.jpg", 40, 30, "2020:05:06 07:08:09", 22.54, 114.06);
		TestPhotos.jpeg(dir, "ldn.jpg", 40, 30, "2020:05:07 07:08:09", 51.51, -0.14);
		TestPhotos.jpeg(dir, "none.jpg", 40, 30, "2020:05:08 07:08:09", null, null);
		TestPhotos.mediaStore(dir);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity loads the photos in the background, so the test waits for all three.
		await(() -> a.allPhotos.size() == 3);
		// Navigation item 3 is the places mode under test; switching to it starts geocoding.
		a.getActionBar().setSelectedNavigationItem(3);
		// Three albums: one per distinct place, plus one for the photo without GPS.
		await(() -> a.albums.size() == 3);
		List<String> titles = new ArrayList<>();
		for (GeoItemImpl album : a.albums) {
			titles.add(album.title);
			assertEquals(1, album.items.size());
		}
		assertTrue(titles.contains(SHENZHEN));
		assertTrue(titles.contains("England，London，Oxford Street"));
		// The photo without GPS is grouped under the address_unknown string rather than being
		// dropped.
		assertTrue(titles.contains(a.getString(R.string.address_unknown)));
		TextView progress = (TextView) a.findViewById(R.id.loadProgress);
		assertEquals(View.GONE, progress.getVisibility());
		// The final progress text counts 3 photos in all and 2 computed, since only two have GPS;
		// the line itself is hidden once the work is done.
		assertEquals(a.getString(R.string.info_reverse_geocode_progress) + 3 + a.getString(R.string.pic_count_unit)
				+ a.getString(R.string.already_calc) + 2 + a.getString(R.string.pic_count_unit), progress.getText().toString());
	}

	@Test
	public void replyWithoutStatusGivesNoResult() throws Exception {
		// A well-formed reply that lacks the status element yields null.
		reply("<GeocoderSearchResponse><result><formatted_address>Nanjing Road</formatted_address>"
				+ "<city>Shanghai</city></result></GeocoderSearchResponse>");
		// Only fetchAddress is exercised, so the constructor gets nulls and zeros.
		assertNull(new GeocodeTask(null, null, null, null, null, 0, 0).fetchAddress(31.2, 121.4, new DefaultHttpClient()));
	}

	@Test
	public void replyWithMissingFieldsLeavesThemNull() throws Exception {
		// Status 0 with nothing but a city: each field is read on its own.
		reply("<GeocoderSearchResponse><status>0</status><result><addressComponent><city>Shanghai</city>"
				+ "</addressComponent></result></GeocoderSearchResponse>");
		GeocodeResult result = new ReverseGeocodeTask(null, new LinkedList()).geocode(31.2, 121.4, new DefaultHttpClient());
		assertEquals("Shanghai", result.city);
		assertNull(result.address);
		assertNull(result.province);
		assertNull(result.street);
	}

	@Test
	public void serverThatDoesNotAnswerGivesNoResult() throws Exception {
		int port;
		// Binding port 0 finds a free port, and the try-with-resources block closes the socket at
		// once, so the request below finds nothing listening.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		ApplicationContext.geocoderUrl = "http://127.0.0.1:" + port + "/";
		// Both clients return null on a failed connection instead of throwing.
		assertNull(new GeocodeTask(null, null, null, null, null, 0, 0).fetchAddress(31.2, 121.4, new DefaultHttpClient()));
		assertNull(new ReverseGeocodeTask(null, new LinkedList()).geocode(31.2, 121.4, new DefaultHttpClient()));
	}
}
