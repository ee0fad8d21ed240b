/*
 * Turns a click on a child view into an item-click callback that carries the RecyclerView, the
 * holder's adapter position, the view and its holder.
 */
package net.alrivan.mp3player.click;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final ItemClickSupport owner;

    ItemClickHandler(ItemClickSupport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener != null) {
            try {
                RecyclerView.ViewHolder holder = owner.recyclerView.getChildViewHolder(v);
                owner.onItemClickListener.onItemClick(owner.recyclerView, holder.getAdapterPosition(), v, holder);
            } catch (Exception e) {
                // Any exception from the holder lookup or from the listener is printed and
                // dropped, so the click has no other effect.
                e.printStackTrace();
            }
        }
    }
}
