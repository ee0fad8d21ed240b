/*
 * Receives long presses on the DetailFragment song list through ItemClickSupport. Its handler body
 * is empty, so a long press changes neither the list nor playback.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.click.OnItemLongClickListener;

class DetailItemLongClickListener implements OnItemLongClickListener {
    final DetailFragment detailFragment;

    DetailItemLongClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onItemLongClick(final RecyclerView parent, final int position, View view, RecyclerView.ViewHolder holder) {
    }
}
