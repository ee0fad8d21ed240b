/*
 * Plays a tapped row of the DetailFragment song list, first setting shuffle off and repeat on.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class DetailItemClickListener implements OnItemClickListener {
    final DetailFragment detailFragment;

    DetailItemClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder holder) {
        // A tap on the row already playing is skipped, except for row 0, which always plays.
        // Because currentIndex is 0 before any event, a tap on row 0 starts playback at any time.
        if (position != detailFragment.currentIndex || position == 0) {
            PlaybackState.isShuffle = false;
            PlaybackState.isRepeat = true;
            PlaybackState.isShuffle = false;
            this.detailFragment.playSongAt(position);
        }
    }
}
