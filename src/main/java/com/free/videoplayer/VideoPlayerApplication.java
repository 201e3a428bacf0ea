/*
 * Stores the Application in a static field on creation, so getContext reaches preferences from
 * code with no Context of its own; it is null before onCreate.
 */
package com.free.videoplayer;

import android.app.Application;
import android.content.Context;

public class VideoPlayerApplication extends Application {

	private static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}

	public static Context getContext() {
		return mContext;
	}
}
