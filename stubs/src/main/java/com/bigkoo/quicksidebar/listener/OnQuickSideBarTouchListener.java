/*
 * Stand-in for the quick side bar library's touch listener, which no registry serves; its names
 * are the ones the fragments call.
 */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /** The letter under the finger, the first row for it (-1 when none) and the touch's y. */
    void onLetterChanged(String letter, int position, float y);

    /** True while the bar is touched, false on release. */
    void onLetterTouching(boolean touching);
}
