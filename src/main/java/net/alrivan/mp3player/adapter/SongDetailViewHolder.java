/*
 * Holds the name, duration and artist views of one song row in an album detail list, looked up
 * once from the inflated layout.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.alrivan.mp3player.R;

public class SongDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so SongDetailAdapter sets the texts directly; each is null if the layout lacks its
     * id.
     */
    public TextView name, duration, artist;
    final SongDetailAdapter adapter;

    public SongDetailViewHolder(SongDetailAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.name = (TextView) root.findViewById(R.id.tv_item_detail_album__name);
        this.duration = (TextView) root.findViewById(R.id.tv_item_detail_album__duration);
        this.artist = (TextView) root.findViewById(R.id.tv_item_detail_album__artist);


    }
}
