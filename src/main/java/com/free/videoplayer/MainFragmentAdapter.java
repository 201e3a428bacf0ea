/*
 * Supplies the pager's four page titles from string resources and reports a page count equal to
 * the number of titles. MainActivity subclasses it and replaces getItem, so this class mainly
 * provides titles and the count.
 */
package com.free.videoplayer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mbapp.ftpserver.TransferFragment;
import com.talrotra.androidvideo.R;

class MainFragmentAdapter extends FragmentPagerAdapter {

	protected String[] CONTENT;
	private int mCount = 0;
	private Context context;

	public MainFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		CONTENT = new String[] { context.getString(R.string.title_sdcard),
				context.getString(R.string.title_video),
				context.getString(R.string.title_recent),
				context.getString(R.string.title_transfer) };
		mCount = CONTENT.length;
	}

	@Override
	public Fragment getItem(int position) {
		// This is the base fragment factory; the anonymous subclass in MainActivity overrides it.
		return position == 4 ? TransferFragment.newInstance() : SDCardFragment
				.newInstance(position);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index within the array, for example position 5 gives CONTENT[1].
		return CONTENT[position % CONTENT.length];
	}

}
