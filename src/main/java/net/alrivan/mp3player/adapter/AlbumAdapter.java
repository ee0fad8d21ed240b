/*
 * Shows albums in a RecyclerView. Each row is inflated from item_frg_album into an
 * AlbumViewHolder, then filled with cover art loaded through Picasso, the album name, and the
 * artist with a song count. A click on a row goes through an AlbumClickListener built at bind
 * time, which passes the row's index to the OnItemClickListener set on this adapter. The album
 * list is held by reference and starts empty.
 */
package net.alrivan.mp3player.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.AlbumMusicStruct;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so AlbumClickListener can read it. It must be set before any row is clicked,
     * or the click dereferences null.
     */
    OnItemClickListener listener;

    private Context context;
    private ArrayList<AlbumMusicStruct> albums;

    public AlbumAdapter(Context c) {
        context = c;
        albums = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbum((AlbumViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public AlbumViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frg_album, parent,
                false);
        return new AlbumViewHolder(this, view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the caller's list by reference without notifying RecyclerView, so the caller has to
     * trigger the refresh.
     */
    public void setAlbums(ArrayList<AlbumMusicStruct> albums) {
        this.albums = albums;
    }

    public void bindAlbum(AlbumViewHolder holder, final int position) {
        // A new listener is made on each bind and fixes the index the row had when it was last
        // bound.
        holder.parent.setOnClickListener(new AlbumClickListener(this, position));

        // The placeholder shows until Picasso loads the image, and stays if loading fails.
        Picasso.with(context)
                .load(MediaLibrary.getAlbumArtUri(context,
                        albums.get(position).getIdAlbum()))
                .placeholder(R.drawable.ic_header_album)
                .into(holder.avatar);
        holder.name.setText(albums.get(position).getNameAlbum());
        // For example, artist "Queen" with 12 songs reads "Queen (12)".
        holder.artist.setText(albums.get(position).getAlbArtist() + " ("
                + albums.get(position).getNumberSonginAlbum() + ")");
    }

}
