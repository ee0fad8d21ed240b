/*
 * Gives each RecyclerView child view the shared click and long-click handlers of its
 * ItemClickSupport as the child attaches to the window.
 */
package net.alrivan.mp3player.click;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AttachStateHandler implements RecyclerView.OnChildAttachStateChangeListener {
    final ItemClickSupport owner;

    AttachStateHandler(ItemClickSupport owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only the item-click listener decides whether both handlers are installed, so a
        // long-click listener alone installs nothing.
        if (owner.onItemClickListener != null)
        {
            view.setOnClickListener(owner.clickListener);
            view.setOnLongClickListener(owner.longClickListener);
        }

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
