/*
 * A list page that runs in one of two modes, chosen by the "recent" argument: a folder browser
 * rooted at the external storage directory, or the recent list kept by Comm. In browse mode,
 * mCurrentDir tracks the shown folder. Clicking a folder descends into it, clicking a file opens
 * it through Comm.openVideo, and onBack climbs to the parent until the root is reached. The
 * adapter is built in onActivityCreated, so the list methods need that step to have run first.
 */
package com.free.videoplayer;

import java.io.File;
import java.util.Arrays;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Pages 0 and 2. */
public class SDCardFragment extends ListFragment implements
		MainActivity.IBackPressedListener {

	private File mCurrentDir;
	private ArrayAdapter<String> mAdapter;

	public static SDCardFragment newInstance(int position) {
		SDCardFragment f = new SDCardFragment();
		Bundle args = new Bundle();
		// Only position 2 gives the recent mode; any other position browses.
		args.putBoolean("recent", position == 2);
		f.setArguments(args);
		return f;
	}

	private boolean isRecent() {
		return getArguments().getBoolean("recent");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isRecent())
			mCurrentDir = Environment.getExternalStorageDirectory();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		setListAdapter(mAdapter);
		if (isRecent())
			refreshRecentlyList();
		else
			showDir(mCurrentDir);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Recent items are full paths, while browse items are names relative to mCurrentDir.
		File file = isRecent() ? new File(mAdapter.getItem(position))
				: new File(mCurrentDir, mAdapter.getItem(position));
		if (file.isDirectory())
			showDir(file);
		else
			Comm.openVideo(getActivity(), file.getPath());
	}

	private void showDir(File dir) {
		mCurrentDir = dir;
		mAdapter.clear();
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable folder or a non-folder; the list then stays
		// empty, with mCurrentDir already moved.
		if (files == null)
			return;
		Arrays.sort(files);
		int folders = 0;
		for (File file : files) {
			// Folders are inserted at the running index folders, so they keep their sorted order
			// ahead of all videos, which are appended; other files are left out. Sorted files [a,
			// b.mp4, c, d.txt] become [a, c, b.mp4].
			if (file.isDirectory())
				mAdapter.insert(file.getName(), folders++);
			else if (Comm.isVideo(file))
				mAdapter.add(file.getName());
		}
	}

	@Override
	public boolean onBack() {
		// Returning false at the storage root hands the back press to the caller; anywhere else,
		// the parent is shown and the press is consumed.
		if (mCurrentDir.equals(Environment.getExternalStorageDirectory()))
			return false;
		showDir(mCurrentDir.getParentFile());
		return true;
	}

	public void refreshRecentlyList() {
		mAdapter.clear();
		// Entries keep the newest-first order in which Comm stores them.
		for (String path : Comm.getPathList(VideoPlayerApplication.getContext()))
			mAdapter.add(path);
	}

	public int getRecentlyListSize() {
		return mAdapter.getCount();
	}
}
