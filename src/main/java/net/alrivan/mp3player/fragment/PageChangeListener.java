/*
 * Keeps the tab strip in step with swipes: when a page is selected, ContentsFragment's tab
 * indicator moves to that page's tab.
 */
package net.alrivan.mp3player.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ContentsFragment owner;

    PageChangeListener(ContentsFragment owner){

        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        owner.tabLayout.setScrollPosition(position, 0f, true);
    }
}
