/*
 * Shows playlists in a RecyclerView. Each row has the playlist name and a track count that is read
 * from the database through DBManager at every bind.
 */
package net.alrivan.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.PlayListStruct;

public class PlaylistAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setPlaylists runs, so the list must be set before RecyclerView asks for the item
     * count.
     */
    private ArrayList<PlayListStruct> playlists;
    private DBManager dbManager;

    public PlaylistAdapter(Context c) {
        context = c;
        dbManager = new DBManager(c);
    }

    public void setPlaylists(ArrayList<PlayListStruct> list) {
        this.playlists = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaylist((PlaylistViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public PlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frg_playlist, parent,
                false);
        return new PlaylistViewHolder(this, view);
    }

    public void bindPlaylist(PlaylistViewHolder holder, final int p) {
        // This makes one database query per bound row. For example, a count of 7 reads "7 tracks".
        holder.countSong.setText(dbManager.getCountSongWhereIdPlayList(playlists.get(p).getId()) + " tracks");
        // String concatenation turns a null name into the text "null" instead of failing.
        holder.name.setText("" + playlists.get(p).getName());
    }
}
