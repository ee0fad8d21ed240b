/*
 * Callback that receives the index of the clicked row; AlbumClickListener invokes it.
 */
package net.alrivan.mp3player.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
