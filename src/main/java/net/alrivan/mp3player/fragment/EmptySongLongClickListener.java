/*
 * Receives long presses on SongsFragment's rows and ignores them, so a long press on a song starts
 * no action.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemLongClickListener;

class EmptySongLongClickListener implements OnItemLongClickListener {
    final SongsFragment songsFragment;

    EmptySongLongClickListener(SongsFragment songsFragment){
        this.songsFragment = songsFragment;
    }
    @Override
    public void onItemLongClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder viewHolder) {

    }
}
