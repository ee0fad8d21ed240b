/*
 * Turns a long press on a playlist row into the delete confirmation dialog for that row's
 * position.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemLongClickListener;

class PlaylistItemLongClickListener implements OnItemLongClickListener {
    final PlaylistsFragment fragment;

    PlaylistItemLongClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(RecyclerView parent, int position, View child, RecyclerView.ViewHolder holder) {
        this.fragment.confirmDeletePlaylist(position);
    }
}
