/*
 * Robolectric tests that drive MainActivity page by page through its ViewPager. They use the same
 * "free_videos" preferences and external storage root as the app. The helpers build the activity
 * once per test and look up page fragments by their pager tag. scan runs VideoScannerService by
 * hand and then idles the main looper, so the posted refresh runs before the result is read.
 */
package com.free.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.free.videoplayer.service.VideoScannerService;
import com.talrotra.androidvideo.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * These read the same storage root and preferences file as the app code, so files and entries
	 * made here are exactly what the pages see.
	 */
	private final File mRoot = Environment.getExternalStorageDirectory();
	private final SharedPreferences mVideos = RuntimeEnvironment.getApplication()
			.getSharedPreferences("free_videos", Context.MODE_PRIVATE);
	private MainActivity mActivity;

	/**
	 * Builds and sets up MainActivity only on the first call in a test, then switches pages
	 * without smooth scrolling so the change takes effect at once.
	 */
	private void show(int page) {
		if (mActivity == null)
			mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) view(R.id.pager)).setCurrentItem(page, false);
	}

	private View view(int id) {
		return mActivity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/**
	 * Looks up the page's fragment by the tag "android:switcher:<pager id>:<page>", the form
	 * FragmentPagerAdapter uses; only the list pages can be cast to ListFragment.
	 */
	private ListFragment page(int page) {
		return (ListFragment) mActivity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
	}

	@Test
	public void startsWithFourTitledPagesAndButtonsHidden() {
		show(0);
		String titles = "";
		for (int i = 0; i < 4; i++)
			titles += ((ViewPager) view(R.id.pager)).getAdapter().getPageTitle(i) + ",";
		assertEquals("SD card,Video,Recent,Transfer,", titles);
		assertEquals(View.GONE, view(R.id.scan_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.delete_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.gift_area).getVisibility());
	}

	@Test
	public void giftShowsItsCountOnPageZeroOnly() {
		// A non-empty "gift" value in the "mbapp" file makes the gift area appear, showing that
		// value as its count.
		RuntimeEnvironment.getApplication().getSharedPreferences("mbapp", Context.MODE_PRIVATE)
				.edit().putString("gift", "3").commit();
		show(0);
		assertEquals(View.VISIBLE, view(R.id.gift_area).getVisibility());
		assertEquals("3", text(R.id.gift_count));
		show(1);
		assertEquals(View.GONE, view(R.id.gift_area).getVisibility());
	}

	@Test
	public void browsesOpensAVideoAndDeletesTheRecentList() throws Exception {
		File video = new File(mRoot, "Movies/clip.mp4");
		video.getParentFile().mkdirs();
		video.createNewFile();
		// The root holds only the Movies folder and a text file, so it lists just "Movies";
		// notes.txt is left out because it is not a video.
		new File(mRoot, "notes.txt").createNewFile();
		show(0);
		ListAdapter files = page(0).getListAdapter();
		assertEquals(1, files.getCount());
		page(0).getListView().performItemClick(null, 0, 0);
		assertEquals("clip.mp4", files.getItem(0));
		page(0).getListView().performItemClick(null, 0, 0);
		assertTrue(shadowOf(mActivity).getNextStartedActivity().filterEquals(new Intent(
				Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/*")));

		// The first back press moves from Movies to the root; the second, made at the root, is not
		// consumed by the page and ends with an alert dialog showing.
		mActivity.onBackPressed();
		assertEquals("Movies", files.getItem(0));
		mActivity.onBackPressed();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Opening the clip recorded it in the recent list, so page 2 shows its full path and the
		// delete button; deleting empties the list and hides the button again.
		show(2);
		assertEquals(video.getPath(), page(2).getListAdapter().getItem(0));
		assertEquals(View.VISIBLE, view(R.id.delete_btn).getVisibility());
		view(R.id.delete_btn).performClick();
		assertEquals(0, page(2).getListAdapter().getCount());
		assertEquals(View.GONE, view(R.id.delete_btn).getVisibility());
	}

	/**
	 * Performs one scan by hand, as the app would. The click must set "video_list" to "" and show
	 * the progress bar. The started intent is then handed to the service, and idling the main
	 * looper runs the posted refresh. Returns the number of videos in the refreshed list.
	 */
	private int scan() {
		assertEquals(View.VISIBLE, view(R.id.scan_btn).getVisibility());
		view(R.id.scan_btn).performClick();
		assertEquals("", mVideos.getString("video_list", null));
		assertEquals(View.VISIBLE, VideoListFragment.mProgress.getVisibility());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The scan covers only the storage root, sent as one path ended by ";;;".
		assertEquals(mRoot + ";;;", intent.getStringExtra("scan_directory"));
		Robolectric.buildIntentService(VideoScannerService.class, intent).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, VideoListFragment.mProgress.getVisibility());
		return VideoListFragment.mAdapter.getCount();
	}

	@Test
	public void scanListsTheVideosOfEveryFolder() throws Exception {
		// The old entry shows before any scan, and the first scan, with no files yet, removes it:
		// a scan replaces the list rather than adding to it.
		mVideos.edit().putString("video_list", "/old.mp4;;;").commit();
		show(1);
		assertEquals(1, VideoListFragment.mAdapter.getCount());
		assertEquals(0, scan());
		// a.MP4 counts because of the lowercase match and sub/b.mkv through recursion, while
		// notes.txt does not, giving 2.
		new File(mRoot, "sub").mkdirs();
		new File(mRoot, "sub/b.mkv").createNewFile();
		new File(mRoot, "a.MP4").createNewFile();
		new File(mRoot, "notes.txt").createNewFile();
		assertEquals(2, scan());
	}

	@Test
	public void transferServesTheStorageOnWifiUntilStopped() throws Exception {
		show(3);
		// Without Wi-Fi, the click starts nothing and the label shows the no_wifi text.
		view(R.id.start_stop_button).performClick();
		assertEquals(mActivity.getString(R.string.no_wifi), text(R.id.ip_address));

		// A faked connection gives the fragment the non-zero address it needs before it will start
		// the server.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
		shadowOf((WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		new File(mRoot, "clip.mp4").createNewFile();
		view(R.id.start_stop_button).performClick();
		assertEquals("ftp://192.168.1.7:2121/", text(R.id.ip_address));
		// Speaks FTP over loopback. The three skipped lines are the greeting and the replies to
		// USER and PASS, and SIZE on the empty clip gives "213 0".
		Socket socket = new Socket("127.0.0.1", 2121);
		socket.getOutputStream().write("USER anonymous\r\nPASS a@b\r\nSIZE clip.mp4\r\n".getBytes());
		Scanner in = new Scanner(socket.getInputStream());
		for (int i = 0; i < 3; i++)
			in.nextLine();
		assertEquals("213 0", in.nextLine());
		socket.close();
		// After the stop click, the port must refuse connections, which the expected
		// ConnectException confirms.
		view(R.id.start_stop_button).performClick();
		try {
			new Socket("127.0.0.1", 2121);
			fail();
		} catch (ConnectException stopped) {
		}
	}
}
