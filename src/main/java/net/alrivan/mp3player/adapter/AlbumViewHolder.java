/*
 * Holds the views of one album row, looked up once from the inflated item_frg_album layout so
 * binding does not search the view tree again.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alrivan.mp3player.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-visible so AlbumAdapter fills them directly, and parent receives
     * the row's click listener.
     */
    LinearLayout parent;
    ImageView avatar;
    TextView name, artist;
    final AlbumAdapter adapter;

    public AlbumViewHolder(AlbumAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;

        parent = (LinearLayout) root.findViewById(R.id.lnl_item_album__parent);
        avatar = (ImageView) root.findViewById(R.id.imv_item_album__avatar);
        name = (TextView) root.findViewById(R.id.txv_item_album__name);
        artist = (TextView) root.findViewById(R.id.txv_item_album__artist);

    }
}
