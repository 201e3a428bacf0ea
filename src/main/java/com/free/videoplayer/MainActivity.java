/*
 * Hosts a four-page ViewPager with a title indicator and shows or hides the header buttons to
 * match the selected page. Positions 0 and 2 are SDCardFragment pages, 1 is VideoListFragment and
 * 3 is TransferFragment. The scan button wipes the video list's static state and its cached list,
 * then starts VideoScannerService over every known storage root. The delete button clears the
 * saved path list and refreshes page 2. The gift area depends on two inputs that arrive
 * separately: the sprite listener's show flag and the current page. Either one can change its
 * visibility.
 */
package com.free.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.videoplayer.service.VideoScannerService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mbapp.ftpserver.TransferFragment;
import com.mbapp.smartsystem.MbappSS;
import com.mbapp.smartsystem.SpriteButtonListener;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import com.talrotra.androidvideo.R;

import io.vov.vitamio.LibsChecker;

public class MainActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MbappSS.getInstance().init(this);
		// If the Vitamio check fails, onCreate returns before the layout is set, so every view
		// field stays null.
		if (!LibsChecker.checkVitamioLibs(this))
			return;

		setContentView(R.layout.main);
		giftArea = (FrameLayout) findViewById(R.id.gift_area);
		giftCount = (TextView) findViewById(R.id.gift_count);
		mDeleteBtn = (ImageView) findViewById(R.id.delete_btn);
		mDeleteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Comm.clearPathList(MainActivity.this);
				// For a position that is already attached, instantiateItem returns the existing
				// fragment rather than a new one. The button is only made visible on page 2, so
				// the cast to SDCardFragment holds.
				SDCardFragment f = (SDCardFragment) mAdapter.instantiateItem(mPager, mPager
						.getCurrentItem());
				f.refreshRecentlyList();
				if (f.getRecentlyListSize() > 0)
					mDeleteBtn.setVisibility(View.VISIBLE);
				else
					mDeleteBtn.setVisibility(View.GONE);
			}
		});

		mScanBtn = (ImageView) findViewById(R.id.scan_btn);
		mScanBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// mProgress being non-null means the video list view exists. Its list and the
				// "video_list" preference are emptied so old results don't reappear before the
				// scan refills them.
				if (VideoListFragment.mProgress != null) {
					VideoListFragment.mProgress.setVisibility(View.VISIBLE);
					if (VideoListFragment.mAdapter != null) {
						VideoListFragment.mAdapter.clear();
						VideoListFragment.mAdapter.notifyDataSetChanged();
					}

					SharedPreferences sp = VideoPlayerApplication.getContext()
							.getSharedPreferences("free_videos",
									Context.MODE_PRIVATE);
					sp.edit().putString("video_list", "").commit();
				}

				if (VideoListFragment.mDevStorages != null
						&& VideoListFragment.mDevStorages.size() > 0) {
					// Roots are joined with a trailing separator, for example ["/a", "/b"] becomes
					// "/a;;;/b;;;". The service is only started when at least one root is known.
					String cards = "";
					for (int i = 0; i < VideoListFragment.mDevStorages.size(); i++) {
						cards += VideoListFragment.mDevStorages.get(i) + ";;;";
					}
					MainActivity.this.getApplicationContext().startService(
							new Intent(MainActivity.this.getApplicationContext(),
									VideoScannerService.class).putExtra(
									"scan_directory", cards));
				}
			}
		});

		giftArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MbappSS.getInstance().clickSpriteButton(MainActivity.this);
			}
		});

		// This override replaces the adapter's own getItem and decides which fragment type each
		// position gets.
		mAdapter = new MainFragmentAdapter(getSupportFragmentManager(), this) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 1:
					return new VideoListFragment();
				case 3:
					return TransferFragment.newInstance();
				default:
					return SDCardFragment.newInstance(position);
				}
			}
		};
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// curPage is recorded so the gift listener can tell whether page 0 is showing when
				// its callback fires later.
				curPage = position;
				giftArea.setVisibility(View.GONE);
				// The gift area is hidden on every page change and re-shown only on page 0 when
				// isShowGift is set. Delete is offered only on page 2 with a non-empty recent
				// list, and scan only on page 1.
				if (position == 2) {
					mScanBtn.setVisibility(View.GONE);
					SDCardFragment f = (SDCardFragment) mAdapter.instantiateItem(mPager, mPager
							.getCurrentItem());
					f.refreshRecentlyList();
					if (f.getRecentlyListSize() > 0)
						mDeleteBtn.setVisibility(View.VISIBLE);
					else
						mDeleteBtn.setVisibility(View.GONE);
				} else {
					if (position == 0 && isShowGift) {
						giftArea.setVisibility(View.VISIBLE);
					}
					mDeleteBtn.setVisibility(View.GONE);
					if (position == 1)
						mScanBtn.setVisibility(View.VISIBLE);
					else
						mScanBtn.setVisibility(View.GONE);
				}
			}
		});

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(adListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is created once and reused on every resume. spriteButtonPause in onPause
		// stops the updates.
		if (giftListener == null)
			giftListener = new SpriteButtonListener() {
				@Override
				public void onChange(boolean isShow, int newNum) {
					isShowGift = isShow;
					// The count badge needs a positive number. For example, isShow true with
					// newNum 0 hides the badge, but the area still shows on page 0.
					if (isShow && newNum > 0) {
						giftCount.setText(newNum + "");
						giftCount.setVisibility(View.VISIBLE);
					} else
						giftCount.setVisibility(View.GONE);
					if (isShow && curPage == 0)
						giftArea.setVisibility(View.VISIBLE);
					else
						giftArea.setVisibility(View.GONE);
				}
			};
		MbappSS.getInstance().spriteButtonResume(giftListener);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MbappSS.getInstance().spriteButtonPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// On page 0 the fragment gets the first chance to handle back. If onBack returns true,
		// back is consumed. super is never called, so the quit-rate prompt takes the place of the
		// default finish.
		if (mPager.getCurrentItem() == 0) {
			IBackPressedListener backPressedListener = (IBackPressedListener) mAdapter
					.instantiateItem(mPager, mPager.getCurrentItem());
			if (backPressedListener.onBack())
				return;
		}
		MbappSS.getInstance().showQuitRate(this);
	}

	private InterstitialAd interstitial;
	private AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			// The ad is shown as soon as it loads, but only when the remote "admob" config equals
			// "on".
			if (interstitial != null) {
				if (MbappSS.getInstance().getConfig(MainActivity.this, "admob")
						.equals("on"))
					interstitial.show();
			}
		}
	};

	private FrameLayout giftArea;
	private TextView giftCount;
	private SpriteButtonListener giftListener;
	/**
	 * Starts false, so the gift area stays hidden until the sprite listener reports isShow.
	 */
	private Boolean isShowGift = false;
	private int curPage = 0;

	MainFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	public ImageView mScanBtn;
	public static ImageView mDeleteBtn;

	public interface IBackPressedListener {
		/**
		 * Return true when the press was handled and the activity should do nothing further.
		 */
		public boolean onBack();
	}
}
