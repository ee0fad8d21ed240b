/*
 * Lists songs in a RecyclerView and shows two flags kept on the song objects themselves. The
 * selected flag highlights the row and shows a loading indicator. The checked flag is mirrored by
 * a checkbox that appears only while PlaybackState.isUpdating is true. getCheckedSongs collects
 * and clears the checked songs, sortSongs orders a list by name with SongNameComparator, and
 * SectionIndexer uses the upper-cased first letter of each song name as its section code.
 */
package net.alrivan.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class SongAdapter extends RecyclerView.Adapter implements SectionIndexer {

    private List<SectionItem> sections = null;

    private Context context;
    /**
     * Package-visible because SongCheckListener writes checked flags into it by the holder's
     * adapter position.
     */
    ArrayList<SongsMusicStruct> songs;
    private SongViewHolder currentHolder;

    public SongAdapter(Context c) {
        context = c;
        songs = new ArrayList<>();
    }

    public SongAdapter(Context c, ArrayList<SongsMusicStruct> songs) {
        context = c;
        this.songs = songs;
    }

    /**
     * Each returned song has its flag cleared, so a second call with no new checks returns an
     * empty list. For example, with songs 0 and 2 checked, the result holds them in list order and
     * both become unchecked.
     */
    public ArrayList<SongsMusicStruct> getCheckedSongs() {
        ArrayList<SongsMusicStruct> list = new ArrayList<>();
        for (SongsMusicStruct song : songs) {
            if (song.isCheckrd()) {
                list.add(song);
                song.setCheckrd(false);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSong((SongViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // The first match wins and -1 means none; an empty song name makes charAt(0) throw.
        for (int j = 0; j < songs.size(); j++) {
            if (songs.get(j).getNameSong().toUpperCase().charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return songs.get(position).getNameSong().toUpperCase().charAt(0);
    }

    public SongViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frg_song, parent,
                false);
        return new SongViewHolder(this, view);
    }

    public void setSongs(ArrayList<SongsMusicStruct> songs) {
        this.songs = songs;
    }

    public void bindSong(SongViewHolder holder, final int position) {
        currentHolder = holder;
        if (songs.get(position).isSelected()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.artist.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            holder.name.setSelected(true);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_text_while));
            holder.artist.setTextColor(context.getResources().getColor(R.color.color_text_while));
            holder.name.setSelected(false);
            holder.loadingIndicator.setVisibility(View.GONE);
        }
        holder.name.setText(songs.get(position).getNameSong());
        holder.artist.setText(songs.get(position).getNameArtist());
        // This static flag is read at bind time, so rows already on screen change only when they
        // are rebound.
        if (PlaybackState.isUpdating) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // setChecked fires the SongCheckListener attached in SongViewHolder, which writes the same
        // state back into the song list.
        if (songs.get(position).isCheckrd()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        Picasso.with(context)
                .load(songs.get(position).getUriAvataAlbum())
                .placeholder(R.drawable.ic_avata_song)
                .into(holder.avatar);
    }

    /**
     * Sorts the given list in place and keeps it, so the caller's list is reordered too; the
     * adapter is not notified.
     */
    public void sortSongs(ArrayList<SongsMusicStruct> songs) {
        this.songs = songs;
        Collections.sort(this.songs, new SongNameComparator(this));
    }
}
