/*
 * Shows the device's albums in a list and opens an album's detail when one is tapped. onAttach
 * takes the host activity as navigator and selection callback. onCreateView inflates the layout,
 * finds the RecyclerView, then loads albums from MediaLibrary into an AlbumAdapter. Taps arrive
 * through ItemClickSupport and through the adapter's own listener, and both go to
 * AlbumClickListener, which reads the albums and navigator fields set here.
 */
package net.alrivan.mp3player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.AlbumAdapter;
import net.alrivan.mp3player.adapter.OnItemClickListener;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.AlbumMusicStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class AlbumsFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private View rootView;
    /**
     * Static, so every instance shares the list most recently found by bindViews.
     */
    public static RecyclerView albumList;
    private AlbumAdapter albumAdapter;
    private ArrayList<SongsMusicStruct> songs;
    /**
     * Package-visible so AlbumClickListener can read the album at a tapped position.
     */
    ArrayList<AlbumMusicStruct> albums;
    FragmentNavigator navigator;
    SelectionListener albumSelectedCallback;

    private void setupList() {

        albumAdapter = new AlbumAdapter(getActivity());
        albums = MediaLibrary.getAlbums(getActivity());
        albumAdapter.setAlbums(albums);
        albumAdapter.setOnItemClickListener(this);
        albumList.setAdapter(albumAdapter);
        songs = new ArrayList<>();
        final ItemClickSupport  itemClickSupport = new ItemClickSupport(albumList);

        itemClickSupport.setOnItemClickListener(new AlbumClickListener(this));

        // No long-press listener is given for album rows.
        itemClickSupport.setOnItemLongClickListener(null);
    }

    private void bindViews() {

        albumList = (RecyclerView) rootView.findViewById(R.id.rcv_fragment_album);

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The host activity must implement FragmentNavigator, SelectionListener and Refreshable,
        // or these casts throw ClassCastException; refresh is requested on every attach.
        navigator = (FragmentNavigator) context;
        albumSelectedCallback = (SelectionListener)context;
        ((Refreshable)context).refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frm_all_albums, container, false);
        bindViews();
        // Runs after bindViews because setupList sets its adapter on albumList.
        setupList();
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
        // The adapter's row listener lands here; the tap opens the album as ItemClickSupport's does.
        new AlbumClickListener(this).onItemClick(albumList, position, null, null);
    }
}
