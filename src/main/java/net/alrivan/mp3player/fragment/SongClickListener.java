/*
 * Plays the tapped song row through SongsFragment.playSongAt, with shuffle turned off and repeat
 * on.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class SongClickListener implements OnItemClickListener {
    final SongsFragment songsFragment;

    SongClickListener(SongsFragment songsFragment){
        this.songsFragment = songsFragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder viewHolder) {

        // Taps do nothing while PlaybackState.isUpdating is true. With currentIndex 4, a tap on
        // row 4 is ignored, but a tap on row 0 always restarts the first song.
        if(PlaybackState.isUpdating == false ){

            if (position != songsFragment.currentIndex || position == 0) {

                PlaybackState.isShuffle = false;
                PlaybackState.isRepeat = true;
                PlaybackState.isShuffle = false;
                songsFragment.playSongAt(position);

            }

        }

    }
}
