/*
 * Holds the name and track-count views of one playlist row, found once in item_frg_playlist.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.alrivan.mp3player.R;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so that PlaylistAdapter sets the texts directly; each is null if the layout lacks its
     * id.
     */
    public TextView name;
    public TextView countSong;
    final PlaylistAdapter adapter;

    public PlaylistViewHolder(PlaylistAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;

        this.name = (TextView) root.findViewById(R.id.tv_frg_playlist__name);
        this.countSong = (TextView) root.findViewById(R.id.tv_frg_playlist__count_song);
    }
}
