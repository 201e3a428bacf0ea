/*
 * On the IntentService worker thread, walks each folder named in the "scan_directory" extra (paths
 * ended by ";;;") and collects every video path into mVideos. The result replaces "video_list" in
 * the preferences. Then VideoListFragment.refresh is posted to the main looper, because it touches
 * views.
 */
package com.free.videoplayer.service;

import java.io.File;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.free.videoplayer.Comm;
import com.free.videoplayer.VideoListFragment;

public class VideoScannerService extends IntentService {

	private String mVideos;

	public VideoScannerService() {
		super("VideoScannerService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Reset for each intent, since one service object can handle several intents in turn.
		mVideos = "";
		for (String dir : Comm.split(intent.getStringExtra("scan_directory")))
			scan(new File(dir));
		getSharedPreferences("free_videos", MODE_PRIVATE).edit()
				.putString("video_list", mVideos).commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				VideoListFragment.refresh();
			}
		});
	}

	private void scan(File dir) {
		File[] files = dir.listFiles();
		// Unreadable folders give null and are skipped.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				scan(file);
			else if (Comm.isVideo(file))
				mVideos += file.getPath() + ";;;";
		}
	}
}
