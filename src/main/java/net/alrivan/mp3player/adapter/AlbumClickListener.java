/*
 * Click handler for one album row. It keeps the row index given at bind time and passes it to the
 * adapter's OnItemClickListener when the row is tapped.
 */
package net.alrivan.mp3player.adapter;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter albumAdapter;
    final int position;

    AlbumClickListener(AlbumAdapter albumAdapter, int position) {
        this.albumAdapter = albumAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.albumAdapter.listener.onItemClick(this.position);
    }
}
