/*
 * Plays a tapped row of PlaylistDetailFragment, first setting shuffle off and repeat on.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class PlaylistItemClickListener implements OnItemClickListener {
    final PlaylistDetailFragment playlistFragment;

    PlaylistItemClickListener(PlaylistDetailFragment playlistFragment) {
        this.playlistFragment = playlistFragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder holder) {
        // Skips the row reported as already playing, unless it is row 0. For example, with
        // currentIndex 4, tapping row 4 does nothing, while row 0 always starts playback.
        if (position != playlistFragment.currentIndex || position == 0) {
            PlaybackState.isShuffle = false;
            PlaybackState.isRepeat = true;
            PlaybackState.isShuffle = false;
            this.playlistFragment.playSongAt(position);
        }
    }
}
