/*
 * Shared helpers for the video pages: they recognise video files by extension and keep the recent
 * list in the "free_videos" preferences under "recent_list". That list is one string of paths,
 * each ended by ";;;", which split turns back into a list. openVideo puts the opened path at the
 * front of that list and then asks the system for a viewer activity.
 */
package com.free.videoplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Comm {

	public static final String[] VIDEO_EXTENSIONS = { ".3gp", ".avi", ".flv",
			".mkv", ".mov", ".mp4", ".rmvb", ".wmv" };

	/**
	 * Matches on the lowercased name, so "A.MP4" counts; the name has to end with one of the
	 * extensions, dot included.
	 */
	public static boolean isVideo(File file) {
		for (String ext : VIDEO_EXTENSIONS)
			if (file.getName().toLowerCase().endsWith(ext))
				return true;
		return false;
	}

	/** Splits a list of paths, each followed by ";;;". */
	public static List<String> split(String paths) {
		List<String> list = new ArrayList<String>();
		// Empty pieces are dropped, so "" gives an empty list and "a;;;b;;;" gives [a, b].
		for (String path : paths.split(";;;"))
			if (path.length() > 0)
				list.add(path);
		return list;
	}

	/** Newest first. */
	public static List<String> getPathList(Context context) {
		return split(context.getSharedPreferences("free_videos",
				Context.MODE_PRIVATE).getString("recent_list", ""));
	}

	public static void clearPathList(Context context) {
		context.getSharedPreferences("free_videos", Context.MODE_PRIVATE)
				.edit().remove("recent_list").commit();
	}

	public static void openVideo(Context context, String path) {
		// The opened path goes first and any earlier copy of it is skipped, so with [b, a] stored,
		// opening a stores "a;;;b;;;".
		String paths = path + ";;;";
		for (String p : getPathList(context))
			if (!p.equals(path))
				paths += p + ";;;";
		context.getSharedPreferences("free_videos", Context.MODE_PRIVATE)
				.edit().putString("recent_list", paths).commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
				Uri.fromFile(new File(path)), "video/*"));
	}
}
