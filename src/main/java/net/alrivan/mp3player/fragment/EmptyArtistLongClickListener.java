/*
 * Receives long presses on ArtistsFragment's rows and ignores them, so a long press on an artist
 * starts no action.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemLongClickListener;

class EmptyArtistLongClickListener implements OnItemLongClickListener {
    final ArtistsFragment artistsFragment;

    EmptyArtistLongClickListener(ArtistsFragment artistsFragment){
        this.artistsFragment = artistsFragment;
    }
    @Override
    public void onItemLongClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder viewHolder) {

    }
}
