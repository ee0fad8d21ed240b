package net.alrivan.mp3player.click;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The position comes from getAdapterPosition and may be RecyclerView.NO_POSITION (-1) when the
 * holder has no current adapter position.
 */
public interface OnItemLongClickListener {
    /**
     * Callback method to be invoked when an item in the RecyclerView has
     * been long-clicked.
     *
     * @param parent   The RecyclerView where the click happened.
     * @param position The position of the view in the adapter.
     * @param v        The view that was clicked.
     * @param holder   The ViewHolder of the clicked view.
     */
    void onItemLongClick(RecyclerView parent, final int position, View v, RecyclerView.ViewHolder holder);
}
