/*
 * Lists the device's artists, opens an artist's detail on tap, and offers a letter side bar for
 * jumping through the list. bindViews finds the RecyclerView, gives it a vertical layout manager
 * and hooks the side bar to this fragment. setupList then loads artists from MediaLibrary into an
 * ArtistAdapter and attaches tap and long-press listeners through ItemClickSupport. onAttach
 * stores the navigator and callback that ArtistClickListener later uses.
 */
package net.alrivan.mp3player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.ArtistAdapter;
import net.alrivan.mp3player.adapter.SongAdapter;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.ArtistMusicStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class ArtistsFragment extends Fragment implements View.OnClickListener, OnQuickSideBarTouchListener {

    private View rootView;
    private RecyclerView recyclerView;
    private SongAdapter songsAdapter;
    private ArtistAdapter artistAdapter;
    private ArrayList<SongsMusicStruct> songs;
    /**
     * Package-visible so ArtistClickListener can read the artist at a tapped position.
     */
    ArrayList<ArtistMusicStruct> artists;
    FragmentNavigator navigator;
    SelectionListener artistSelectedCallback;

    /* SIDE BAR QUICK **/

    private QuickSideBarView sideBar;
    private QuickSideBarTipsView sideBarTips;

    private void setupList() {

        artistAdapter = new ArtistAdapter(getActivity());
        artists = MediaLibrary.getArtists(getActivity());
        artistAdapter.setArtists(artists);
        recyclerView.setAdapter(artistAdapter);
        songs = new ArrayList<>();
        songsAdapter = new SongAdapter(getActivity());
        songsAdapter.sortSongs(songs);
        final ItemClickSupport itemClickSupport = new ItemClickSupport(recyclerView);

        itemClickSupport.setOnItemLongClickListener(new EmptyArtistLongClickListener(this));

        itemClickSupport.setOnItemClickListener(new ArtistClickListener(this));
    }

    private void bindViews() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_fragment_artist);
        // Side-bar jumps call scrollToPosition on this manager, so it must be set before any
        // letter is touched.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sideBar = (QuickSideBarView) rootView.findViewById(R.id.frg_artist__quick_side_bar);
        sideBarTips = (QuickSideBarTipsView) rootView.findViewById(R.id.frg_artist__quickSideBarTipsView);
        sideBar.setOnQuickSideBarTouchListener(this);
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip bubble shows the letter at height y whether or not the list moves.
        sideBarTips.setText(letter, position, y);
        //滚动RecyclerView到所需的位置
        if (position != -1) {

            // Reached only when position is not -1, so a -1 from the side bar leaves the list
            // where it is; a position of 12 would bring row 12 into view.
            recyclerView.getLayoutManager().scrollToPosition(position);

        }
    }

    @Override
    public void onLetterTouching(boolean show) {

        // Shows the tip bubble while a finger is on the side bar; INVISIBLE hides it on release
        // but keeps its space in the layout.
        sideBarTips.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The host must implement FragmentNavigator, Refreshable and SelectionListener, or these
        // casts throw ClassCastException; refresh is requested on every attach.
        navigator =(FragmentNavigator) context;
        ((Refreshable)context).refresh();
        artistSelectedCallback = (SelectionListener) context;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frm_all_artists, container, false);
        /** Inflate the layout for this fragment **/

        bindViews();
        // Runs after bindViews, which sets the recyclerView that setupList fills.
        setupList();
        return rootView;
    }
}
