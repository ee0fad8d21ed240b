/*
 * Shows the songs of the playlist held in PlaybackState.currentPlaylist and plays them through the
 * ServiceMusicPlayer instance. onCreate must run first, because it creates the dbManager that
 * initViews and onCreateView query for the playlist's songs. The header click and row clicks both
 * end in playSongAt, which hands the service the whole shown list. The EventBus handler marks the
 * row the service reports as playing and keeps that index in shared preferences.
 */
package net.alrivan.mp3player.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.SongAdapter;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.click.PrefUtils;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.PlayListStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

public class PlaylistDetailFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ArrayList<SongsMusicStruct> songs;
    private PlayListStruct playlist;
    private DBManager dbManager;
    private SongAdapter songsAdapter;
    private RecyclerView songsList;
    private TextView shuffleText;
    private LinearLayout headerLayout;

    private ServiceMusicPlayer musicService;

    // Keeps only the playlist songs that are still in the media library
    private ArrayList<SongsMusicStruct> filterLibrarySongs(ArrayList<SongsMusicStruct> playlistSongs) {
        ArrayList<SongsMusicStruct> librarySongs = new ArrayList<>();
        ArrayList<SongsMusicStruct> allSongs = MediaLibrary.getAllSongs(getActivity());
        // The order follows the playlist, because the outer loop walks the playlist entries. For
        // example, playlist ids [7, 3] with library ids [3, 5, 7] give [7, 3]. The entries added
        // are the library's objects, and a playlist id listed twice adds its song twice.
        for (int i = 0; i < playlistSongs.size(); i++) {
            for (int j = 0; j < allSongs.size(); j++) {
                if (allSongs.get(j).getIdSong().equals(playlistSongs.get(i).getIdSong())) {
                    librarySongs.add(allSongs.get(j));
                }
            }
        }
        return librarySongs;
    }

    private void initViews() {
        headerLayout = (LinearLayout) rootView.findViewById(R.id.lnl_detail_playlist__header);
        headerLayout.setOnClickListener(this);
        shuffleText = (TextView) rootView.findViewById(R.id.txv_frg_detail_playlist__shuffle);
        songsList = (RecyclerView) rootView.findViewById(R.id.rcv_frg_detail_playlist__songs);
        // playlist must already be set by onCreateView, and dbManager by onCreate.
        songs = filterLibrarySongs(dbManager.getListSongWhereIdPlaylist(playlist.getId()));
        songsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        songsList.setLayoutManager(llm);

        songsAdapter = new SongAdapter(getActivity(), songs);
        // Counts songs after filtering. For example, 10 stored entries with 2 no longer in the
        // library show "Shuffle 8 song".
        shuffleText.setText("Shuffle " + songs.size() + " song");
        songsList.setAdapter(songsAdapter);

        ItemClickSupport itemClickSupport = new ItemClickSupport(songsList);
        itemClickSupport.setOnItemLongClickListener(null);
        itemClickSupport.setOnItemClickListener(new PlaylistItemClickListener(this));
    }

    /**
     * Package-private for PlaylistItemClickListener; it stays 0 until the first event arrives.
     */
    int currentIndex;

    // Moves the selection mark from the stored track to the one now playing
    @Subscribe
    public void OnEventReceiver(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "ACTION_CURRENT_INDEX_PLAYLIST":
                // The new index is stored before the old row is cleared. The old row is read from
                // preferences rather than from this field, so that order still clears the previous
                // row.
                currentIndex = eventModel.getCurrentIndex();
                try {
                    songs.get(PrefUtils.getInt(getActivity(), "TRACK_POSITION_DETAIL_PLAYLIST", 0)).setSelected(false);
                } catch (IndexOutOfBoundsException exception) {
                }
                PrefUtils.putInt(getActivity(), "TRACK_POSITION_DETAIL_PLAYLIST", currentIndex);
                // An index past the shown list leaves every row unmarked, but it is still saved
                // for the next event.
                if (currentIndex < songs.size()) songs.get(currentIndex).setSelected(true);
                songsAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void playSongAt(int songPosition) {
        Intent intent = new Intent(getActivity(), ServiceMusicPlayer.class);
        intent.putExtra("TAB", "TAB_DETIAL_PLAYLIST");
        intent.putExtra("SONG_POSITION", songPosition);
        // The shown list itself travels in the intent, so songPosition counts rows as displayed
        // here, not entries in the database.
        intent.putParcelableArrayListExtra("ARR_SONG_PLAYLIST", songs);
        musicService.handleIntent(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_detail_playlist__header:
                // Tapping the header plays from row 0 with shuffle off and repeat on. An empty
                // playlist only shows a toast.
                if (songs.size() > 0) {
                    PlaybackState.isShuffle = false;
                    PlaybackState.isRepeat = true;
                    PlaybackState.isShuffle = false;
                    playSongAt(0);
                    songsList.scrollToPosition(0);
                } else Toast.makeText(getActivity(), "Not Track.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = new DBManager(getActivity());
        EventBus.getDefault().register(this);
        musicService = ServiceMusicPlayer.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fram_detial_playlists, container, false);
        // The playlist is read from shared static state, so it must be set before this view is
        // created.
        playlist = PlaybackState.currentPlaylist;
        initViews();

        // Reloads and refilters the songs, then points the adapter at the new list, so songs, the
        // adapter and the intents in playSongAt all share one list.
        songs = filterLibrarySongs(dbManager.getListSongWhereIdPlaylist(playlist.getId()));
        songsAdapter.setSongs(songs);
        songsAdapter.notifyDataSetChanged();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
