/*
 * Handles the Yes button of the delete-playlist dialog. It deletes the playlist's row from the
 * tbPlayList table by its id, removes the same entry from the fragment's list, and redraws the
 * adapter.
 */
package net.alrivan.mp3player.fragment;

import android.content.DialogInterface;

class DeletePlaylistListener implements DialogInterface.OnClickListener {
    final PlaylistsFragment fragment;
    final int position;

    DeletePlaylistListener(PlaylistsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id has to be read before the list entry at this position is removed, or a different
        // playlist would be looked up.
        this.fragment.dbManager.deleteMusic("tbPlayList", "id", this.fragment.playlists.get(this.position).getId());
        this.fragment.playlists.remove(this.position);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
