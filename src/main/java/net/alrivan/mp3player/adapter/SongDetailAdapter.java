/*
 * Lists the songs passed to the constructor with name, artist and formatted duration, using
 * item_song_detail_album. The selected song is colored with the accent color. The list is held by
 * reference and has no setter, so changes made to the caller's list appear once RecyclerView
 * rebinds.
 */
package net.alrivan.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.click.TimeFormatter;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class SongDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SongsMusicStruct> songs;

    public SongDetailAdapter(Context c, ArrayList<SongsMusicStruct> songs) {
        context = c;
        // Kept by reference, not copied.
        this.songs = songs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSong((SongDetailViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public SongDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_detail_album, parent,
                false);
        return new SongDetailViewHolder(this, view);
    }

    public void bindSong(SongDetailViewHolder holder, int position) {
        holder.name.setText(songs.get(position).getNameSong());
        holder.artist.setText(songs.get(position).getNameArtist());
        // Both branches set the color and selected state on both views, because a recycled row
        // keeps whatever its previous bind left.
        if (songs.get(position).isSelected()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.name.setSelected(true);
            holder.artist.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.artist.setSelected(true);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_text_while));
            holder.name.setSelected(false);
            holder.artist.setTextColor(context.getResources().getColor(R.color.color_text_while));
            holder.artist.setSelected(false);
        }
        // getDurationSong() must not be null, since longValue() is called on the result before
        // TimeFormatter formats it.
        holder.duration.setText(" " + TimeFormatter.formatDuration(songs.get(position).getDurationSong().longValue()));
    }
}
