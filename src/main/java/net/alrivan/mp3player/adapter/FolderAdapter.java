/*
 * Lists music folders by name and path in a RecyclerView. It implements SectionIndexer with the
 * upper-cased first character of each folder name as the section code. getPositionForSection finds
 * the first folder for a code by a linear scan, and getSectionForPosition returns a row's code, so
 * the two agree on the first row of each letter. The list starts empty and is swapped by
 * reference.
 */
package net.alrivan.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.model.FolderMusicStruct;

public class FolderAdapter extends RecyclerView.Adapter implements SectionIndexer {

    private List<SectionItem> sections = null;

    private Context context;
    private ArrayList<FolderMusicStruct> folders;

    public FolderAdapter(Context c) {
        context = c;
        folders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // Stops at the first match. For example, code 77 ('M') returns the index of the first name
        // like "music", and the result is -1 when no name matches.
        for (int j = 0; j < folders.size(); j++) {
            if (folders.get(j).getNameFolder().toUpperCase().charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Converts the first character of the upper-cased folder name to its int code.
        return folders.get(position).getNameFolder().toUpperCase().charAt(0);
    }

    public FolderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frg_folder, parent,
                false);
        return new FolderViewHolder(this, view);
    }

    /**
     * Keeps the caller's list itself, so the caller must tell RecyclerView that the data changed.
     */
    public void setFolders(ArrayList<FolderMusicStruct> folders) {
        this.folders = folders;
    }

    public void bindFolder(FolderViewHolder holder, final int position) {
        holder.name.setText(folders.get(position).getNameFolder());
        holder.path.setText(folders.get(position).getPath());
    }
}
