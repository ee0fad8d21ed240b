/*
 * Holds the views of one artist row, found once in item_frg_artist so ArtistAdapter can set the
 * texts without further lookups.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alrivan.mp3player.R;

public class ArtistViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parent;
    /**
     * Package-visible so ArtistAdapter.bindArtist writes them directly; each is null if the layout
     * lacks its id.
     */
    TextView name, albumCount, songCount;
    final ArtistAdapter adapter;

    public ArtistViewHolder(ArtistAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.parent = (LinearLayout) root.findViewById(R.id.lnl_item_artist__parent);
        this.name = (TextView) root.findViewById(R.id.txv_item_artist__name);
        this.albumCount = (TextView) root.findViewById(R.id.txv_item_artist__count_album);
        this.songCount = (TextView) root.findViewById(R.id.txv_item_artist__count_song);
    }
}
