/*
 * A page listing every video found by the last scan, read from the "video_list" preference;
 * clicking an entry opens it through Comm.openVideo. Its progress bar, adapter and storage list
 * are static fields. VideoScannerService calls refresh on the main thread when a scan ends, and
 * tests read these fields directly. refresh needs onActivityCreated to have set them first.
 */
package com.free.videoplayer;

import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

public class VideoListFragment extends ListFragment {

	public static View mProgress;
	public static ArrayAdapter<String> mAdapter;
	public static List<String> mDevStorages;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Holds a single entry, the external storage path.
		mDevStorages = Arrays.asList(Environment.getExternalStorageDirectory()
				.getPath());
		mAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		setListAdapter(mAdapter);
		// The progress bar is laid over the list, centred in the fragment's root view, which is
		// cast to ViewGroup and given FrameLayout parameters.
		mProgress = new ProgressBar(getActivity());
		((ViewGroup) getView()).addView(mProgress, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// refresh hides the new progress bar at once; it becomes visible again when the scan
		// button is pressed, as the test shows.
		refresh();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Comm.openVideo(getActivity(), mAdapter.getItem(position));
	}

	/** Reloads the list and hides the progress, also when a scan is done. */
	public static void refresh() {
		mProgress.setVisibility(View.GONE);
		mAdapter.clear();
		// Stored entries are full paths, each ended by ";;;", so an empty or missing value gives
		// an empty list.
		for (String path : Comm.split(VideoPlayerApplication.getContext()
				.getSharedPreferences("free_videos", Context.MODE_PRIVATE)
				.getString("video_list", "")))
			mAdapter.add(path);
	}
}
