/*
 * Lists artists in a RecyclerView with each artist's name, album count and song count. It
 * implements SectionIndexer by treating the upper-cased first letter of each artist name as that
 * row's section code. getPositionForSection scans the list for the first row with a given code,
 * and getSectionForPosition returns the code for a row. The artist list is held by reference and
 * starts empty.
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
import net.alrivan.mp3player.model.ArtistMusicStruct;

public class ArtistAdapter extends RecyclerView.Adapter implements SectionIndexer{

    private List<SectionItem> sections = null;

    private Context context;
    private ArrayList<ArtistMusicStruct> artists;

    public ArtistAdapter(Context c) {
        context = c;
        artists = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArtist((ArtistViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // A linear scan that returns the first match. For example, section 66 ('B') finds the
        // first name such as "beatles" whose upper-case form starts with 'B', and the result is -1
        // when nothing matches. An empty name makes charAt(0) throw.
        for (int j = 0; j < artists.size(); j++) {
            if (artists.get(j).getStrArtist().toUpperCase().charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Returns the first character of the upper-cased artist name as an int code, the section that
     * getPositionForSection takes.
     */
    @Override
    public int getSectionForPosition(int position) {
        return artists.get(position).getStrArtist().toUpperCase().charAt(0);
    }

    public ArtistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frg_artist, parent,
                false);
        return new ArtistViewHolder(this, view);
    }

    /**
     * Replaces the list by reference; RecyclerView is not notified here.
     */
    public void setArtists(ArrayList<ArtistMusicStruct> artists) {
        this.artists = artists;
    }

    public void bindArtist(ArtistViewHolder holder, final int position) {
        holder.name.setText(artists.get(position).getStrArtist());
        // For example, 3 albums and 40 songs show as "3 Album" and "40 Song".
        holder.albumCount.setText(artists.get(position).getNumberAlbumOfArtist() + " Album");
        holder.songCount.setText(artists.get(position).getNumberSongOfArtist() + " Song");
    }
}
