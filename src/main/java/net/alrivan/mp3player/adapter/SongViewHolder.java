/*
 * Holds the views of one song row. It wires the checkbox to a SongCheckListener once, at creation,
 * so the listener stays with the holder through recycling.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import net.alrivan.mp3player.R;

public class SongViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parent;
    public TextView name, artist;
    ImageView avatar;
    CheckBox checkBox;
    AVLoadingIndicatorView loadingIndicator;
    final SongAdapter adapter;

    public SongViewHolder(SongAdapter songAdapter, View root) {
        super(root);
        this.adapter = songAdapter;
        this.parent = (LinearLayout) root.findViewById(R.id.lnl_item_song__parent);
        this.name = (TextView) root.findViewById(R.id.txv_item_song__name);
        this.artist = (TextView) root.findViewById(R.id.txv_item_song__artist);
        this.avatar = (ImageView) root.findViewById(R.id.iv_item_song__avata_song);
        this.checkBox = (CheckBox) root.findViewById(R.id.cb_tem_song);
        this.loadingIndicator = (AVLoadingIndicatorView) root.findViewById(R.id.avloadingIndicatorView);
        // When it fires, the listener finds the row through the holder's current adapter position.
        // It therefore follows the item the recycled holder is bound to now, not the one it was
        // created for.
        this.checkBox.setOnCheckedChangeListener(new SongCheckListener(this, songAdapter));
    }
}
