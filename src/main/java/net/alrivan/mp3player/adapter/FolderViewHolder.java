/*
 * Holds one folder row's name and path views, looked up once from item_frg_folder.
 */
package net.alrivan.mp3player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alrivan.mp3player.R;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout parent;
    /**
     * Package-visible so FolderAdapter.bindFolder sets them directly; each is null if the layout
     * lacks its id.
     */
    TextView name, path;
    final FolderAdapter adapter;

    public FolderViewHolder(FolderAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        this.parent = (LinearLayout) root.findViewById(R.id.lnl_item_folder__parent);
        this.name = (TextView) root.findViewById(R.id.txv_item_folder__name);
        this.path = (TextView) root.findViewById(R.id.txv_item_folder__path);
    }
}
