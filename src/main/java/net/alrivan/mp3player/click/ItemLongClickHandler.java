/*
 * Turns a long press on a child view into an item long-click callback that carries the holder's
 * adapter position.
 */
package net.alrivan.mp3player.click;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickHandler implements View.OnLongClickListener {
    final ItemClickSupport owner;

    ItemLongClickHandler(ItemClickSupport owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.onItemLongClickListener != null) {
            RecyclerView.ViewHolder holder = owner.recyclerView.getChildViewHolder(v);

            owner.onItemLongClickListener.onItemLongClick(owner.recyclerView, holder.getAdapterPosition(), v, holder);
        }
        // Always reports the long press as consumed, even when no listener is set.
        return true;
    }

}
