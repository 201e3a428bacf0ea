// Stand-in for Vitamio's check of its native decoders, which cannot load here.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	/**
	 * Always true here; Vitamio returns false until its native decoders are ready.
	 */
	public static boolean checkVitamioLibs(Activity ctx) {
		return true;
	}
}
