/*
 * Routes taps and long presses on RecyclerView children to item-level listeners. The constructor
 * registers an attach listener that gives each attaching child the shared handlers. The handlers
 * read the listener fields when an event arrives, so the chained setters can run after
 * construction. Children that attached before an item-click listener existed get no handlers.
 */
package net.alrivan.mp3player.click;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;
    /**
     * Field initializers run before the constructor body, so these handlers already exist when the
     * attach listener is registered.
     */
    View.OnClickListener clickListener = new ItemClickHandler(this);
    View.OnLongClickListener longClickListener = new ItemLongClickHandler(this);
    OnItemLongClickListener onItemLongClickListener;

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new AttachStateHandler(this);


    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }
}
