// Stand-in for the maker's promotion and config service. Its data is the preferences file "mbapp":
// "gift" there is the number of new promotions.
package com.mbapp.smartsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class MbappSS {

	private static MbappSS mInstance = new MbappSS();
	private SharedPreferences mData;
	private SpriteButtonListener mListener;

	public static MbappSS getInstance() {
		return mInstance;
	}

	public void init(Activity activity) {
		mData = activity.getSharedPreferences("mbapp", Context.MODE_PRIVATE);
	}

	public String getConfig(Context context, String key) {
		return mData.getString(key, "");
	}

	public void spriteButtonResume(SpriteButtonListener listener) {
		mListener = listener;
		String gift = mData.getString("gift", "");
		listener.onChange(gift.length() > 0,
				gift.length() > 0 ? Integer.parseInt(gift) : 0);
	}

	public void spriteButtonPause() {
		mListener = null;
	}

	public void clickSpriteButton(Activity activity) {
		mData.edit().putString("gift", "0").commit();
		spriteButtonResume(mListener);
	}

	public void showQuitRate(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Quit?")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.finish();
							}
						}).show();
	}
}
