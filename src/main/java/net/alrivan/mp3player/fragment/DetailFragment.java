/*
 * Shows the songs of one album, artist or folder, chosen by the "INDEXT_TAB_FRG" argument, and
 * plays them through the shared ServiceMusicPlayer instance. onCreateView inflates the layout,
 * then initViews binds the widgets, setupContent loads the songs and fills the header, and
 * setupItemListeners hooks the row clicks. Each step reads fields set by the one before it.
 * playSongAt sends the service an intent naming the source list and a row, and the EventBus
 * handler marks the row the service reports as playing. The last marked row is kept in shared
 * preferences, so it outlasts this fragment instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.SongDetailAdapter;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.click.PrefUtils;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.AlbumMusicStruct;
import net.alrivan.mp3player.model.ArtistMusicStruct;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.FolderMusicStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

public class DetailFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView shuffleText;
    private LinearLayout shuffleLayout;
    private RecyclerView songsList;
    private ImageView headerImage;

    /**
     * Set in setupContent and switched on again by playSongAt. A value other than 3, 4 or 5 leaves
     * songs, the adapter and all three source fields null, and playSongAt then sends nothing.
     */
    private int tabIndex;
    /**
     * Only the field matching tabIndex is set; playSongAt reads that same one again to tell the
     * service which list the position belongs to.
     */
    private AlbumMusicStruct album;
    private ArtistMusicStruct artist;
    private FolderMusicStruct folder;
    /**
     * Loaded once in setupContent. The adapter shows this same list, and the event handler changes
     * the selected flag on its elements in place.
     */
    private ArrayList<SongsMusicStruct> songs;
    private SongDetailAdapter songsAdapter;

    /**
     * Fetched once in onCreate. playSongAt calls handleIntent on it directly, so the intents built
     * there are never passed to startService.
     */
    private ServiceMusicPlayer musicService;

    /**
     * Needs rootView to be inflated first. The shuffle bar is the only view given a click listener
     * here, and onClick picks it out by id.
     */
    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_frg_detail_album_name);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_frg_detail_album_artist);
        songsList = (RecyclerView) rootView.findViewById(R.id.rcv_frg_detail_album__songs);
        shuffleText = (TextView) rootView.findViewById(R.id.txv_frg_detail_album__shuffle);
        headerImage = (ImageView) rootView.findViewById(R.id.iv_detail_album__header);

        shuffleLayout = (LinearLayout) rootView.findViewById(R.id.lnl_frg_detail_album__shuffle);
        shuffleLayout.setOnClickListener(this);

    }

    // Tab 3 shows an album, 4 an artist, 5 a folder
    private void setupContent() {
        // The value is cast to int, so the bundle must hold an Integer under this key;
        // FolderItemClickListener stores 5 with putInt.
        tabIndex = (int) getArguments().get("INDEXT_TAB_FRG");

        switch (tabIndex) {
            case 3:
                // Needs an AlbumMusicStruct under "ALBUM". Its id drives both the song query
                // and the header art.
                album = (AlbumMusicStruct) getArguments().get("ALBUM");
                songs = MediaLibrary.getSongsByAlbum(getActivity(), album.getIdAlbum());
                titleView.setText(album.getNameAlbum());
                subtitleView.setText(album.getAlbArtist());
                shuffleText.setText("Shuffle " + album.getNumberSonginAlbum() + " song ");

                songsList.setHasFixedSize(true);
                songsAdapter = new SongDetailAdapter(getActivity(), songs);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                songsList.setLayoutManager(llm);
                songsList.setAdapter(songsAdapter);

                // Header art is loaded only in album mode, so the artist and folder screens keep
                // the image the layout gives them. Picasso shows the placeholder while the album
                // art URI loads.
                Picasso.with(getActivity()).load(MediaLibrary.getAlbumArtUri(getActivity(), album.getIdAlbum())).placeholder(R.drawable.ic_header_album).into(headerImage);
                break;

            case 4:
                artist = (ArtistMusicStruct) getArguments().get("ARTIST");
                // Artist songs are looked up by the artist's name rather than by an id, and that
                // same name is sent to the service in playSongAt.
                songs = MediaLibrary.getSongsByArtist(getActivity(), artist.getStrArtist());
                titleView.setText(artist.getStrArtist());
                // A count of 2 shows "2 Album"; the word is not pluralised.
                subtitleView.setText(artist.getNumberAlbumOfArtist() + " Album");
                shuffleText.setText("Shuffle " + artist.getNumberSongOfArtist() + " song ");


                songsList.setHasFixedSize(true);
                songsAdapter = new SongDetailAdapter(getActivity(), songs);
                LinearLayoutManager llmArtist = new LinearLayoutManager(getActivity());
                songsList.setLayoutManager(llmArtist);
                songsList.setAdapter(songsAdapter);
                break;

            case 5:
                folder = (FolderMusicStruct) getArguments().get("FOLDER");
                // Songs are matched by folder name, while the subtitle shows the folder's full
                // path.
                songs = MediaLibrary.getSongsByFolder(getActivity(), folder.getNameFolder());
                titleView.setText(folder.getNameFolder());
                subtitleView.setText(folder.getPath());
                shuffleText.setText("Shuffle " + folder.getNumberSongOfFolder() + " song ");

                songsList.setHasFixedSize(true);
                songsAdapter = new SongDetailAdapter(getActivity(), songs);
                LinearLayoutManager llmFolder = new LinearLayoutManager(getActivity());
                songsList.setLayoutManager(llmFolder);
                songsList.setAdapter(songsAdapter);

                break;
        }

    }

    /**
     * Needs songsList from initViews. Row clicks reach playSongAt through DetailItemClickListener,
     * which reads currentIndex from this fragment.
     */
    private void setupItemListeners() {
        ItemClickSupport itemClickSupport = new ItemClickSupport(songsList);
        itemClickSupport.setOnItemClickListener(new DetailItemClickListener(this));
        itemClickSupport.setOnItemLongClickListener(new DetailItemLongClickListener(this));

    }

    /**
     * Package-private so DetailItemClickListener can compare a clicked row with it. It stays 0
     * until the first playback event arrives.
     */
    int currentIndex;

    // Moves the selection mark from the stored track to the one now playing
    @Subscribe
    public void OnEventReceiver(EventModel eventModel) {
        // Events with any other name are ignored, including the playlist event handled by
        // PlaylistDetailFragment.
        switch (eventModel.getEvent()) {
            case "ACTION_CURRENT_INDEX_ALBUM":
                try {
                    // The preference key is shared by the album, artist and folder screens, so the
                    // stored index may come from another list and lie past this one's end. The
                    // caught exception then just skips clearing.
                    songs.get(PrefUtils.getInt(getActivity(), "TRACK_POSITION_DETAIL_ALBUM", 0)).setSelected(false);
                } catch (IndexOutOfBoundsException exception) {
                }

                currentIndex = eventModel.getCurrentIndex();
                // Saved before marking so the next event can clear this row. An index past this
                // list's end, from another list the service plays, marks no row.
                PrefUtils.putInt(getActivity(), "TRACK_POSITION_DETAIL_ALBUM", currentIndex);
                if (currentIndex < songs.size()) songs.get(currentIndex).setSelected(true);
                // Refreshes the whole list because both the old row and the new row may have
                // changed.
                songsAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The TAB extra names the kind of source. The last extra carries the album id, artist name or
     * folder name, the same key setupContent used to load songs. songPosition counts rows of songs
     * as loaded here.
     */
    public void playSongAt(int songPosition) {
        Intent playintent;
        switch (tabIndex) {
            case 3:
                playintent = new Intent(getActivity(), ServiceMusicPlayer.class);
                playintent.putExtra("TAB", "DETAIL_ALBUM");
                playintent.putExtra("SONG_POSITION", songPosition);
                playintent.putExtra("ID_ALBUM", album.getIdAlbum());
                musicService.handleIntent(playintent);
                break;
            case 4:
                playintent = new Intent(getActivity(), ServiceMusicPlayer.class);
                playintent.putExtra("TAB", "DETAIL_ARTIST");
                playintent.putExtra("SONG_POSITION", songPosition);
                playintent.putExtra("NAME_ARTIST", artist.getStrArtist());
                musicService.handleIntent(playintent);
                break;
            case 5:
                playintent = new Intent(getActivity(), ServiceMusicPlayer.class);
                playintent.putExtra("TAB", "DETAIL_FOLDER");
                playintent.putExtra("SONG_POSITION", songPosition);
                playintent.putExtra("NAME_FOLDER", folder.getNameFolder());
                musicService.handleIntent(playintent);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_frg_detail_album__shuffle:
                // The shuffle bar plays from row 0 with shuffle off and repeat on, then scrolls
                // the list back to the top. An empty list only shows a toast.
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
        // Registered on every creation and unregistered in onDestroy, so a hidden screen keeps
        // following playback.
        EventBus.getDefault().register(this);
        musicService = ServiceMusicPlayer.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_detail_albums, container, false);
        initViews();
        setupContent();
        setupItemListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, EventBus would keep a reference to
        // this fragment and keep delivering events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
