/*
 * Callback for showing a Fragment in a container view, optionally adding it to the back stack.
 */
package net.alrivan.mp3player.listener;

import android.app.Fragment;
import android.content.Context;

public interface FragmentNavigator {
	void showFragment(Context context, int containerViewId, Fragment fragment,
			String tag, String name, boolean isAddToBackStack);
}
