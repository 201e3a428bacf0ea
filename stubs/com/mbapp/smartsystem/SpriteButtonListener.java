// Stand-in: the listener of MbappSS's gift sprite.
package com.mbapp.smartsystem;

public interface SpriteButtonListener {

	void onChange(boolean isShow, int newNum);
}
