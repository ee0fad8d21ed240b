/*
 * Shows every song on the device in a searchable list with a shuffle header and a letter side bar,
 * and starts playback when a row or the header is tapped. onCreate registers the broadcast
 * receiver and the EventBus subscriber, opens DBManager and takes the player singleton.
 * onViewCreated then binds views, builds the adapter from MediaLibrary and attaches tap listeners.
 * The songs field is both what the rows show and what is sent to the player, and bus events
 * replace it on a search, a reload or a change of current track.
 */
package net.alrivan.mp3player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.SongAdapter;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.listener.Updatable;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.click.PrefUtils;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.SongsMusicStruct;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class SongsFragment extends Fragment implements View.OnClickListener, OnQuickSideBarTouchListener {

    private RecyclerView recyclerView;
    private View rootView;
    private LinearLayout headerLayout;
    private TextView shuffleText;
    private ArrayList<SongsMusicStruct> songs;
    /**
     * Set once a view is inflated; no code in this class sets it back to false.
     */
    public static boolean isCreated = false;
    private Updatable songsCallback;
    /**
     * Public so ContentsFragment can refresh it; null until onViewCreated runs setupAdapter.
     */
    public SongAdapter songsAdapter;
    DBManager dbManager;
    SelectionListener playlistCallback;
    FragmentNavigator navigator;
    EventBus eventBus;

    /* SIDE BAR QUICK **/

    private QuickSideBarView sideBar;
    private QuickSideBarTipsView sideBarTips;

    private ServiceMusicPlayer player;

    /**
     * Row of the current track, taken from ACTION_CURRENT_INDEXT events; SongClickListener
     * compares taps against it. Starts at 0.
     */
    int currentIndex;
    private Context context;

    /** ...... SEARCH ...... **/

    private ArrayList<SongsMusicStruct> filterSongs(String txtQuery, ArrayList<SongsMusicStruct> songses) {

        // Keeps songs whose name contains the query, ignoring case, so "lo" matches "Hello" and
        // "LOVE". Only the list passed in is searched.
        final ArrayList<SongsMusicStruct> finalList = new ArrayList<>();

        final String query = txtQuery.toLowerCase();
        for(SongsMusicStruct musicStruct : songses) {
            final String title = musicStruct.getNameSong().toLowerCase();

            if(title.contains(query)) {
                finalList.add(musicStruct);
            }
        }

        return finalList;
    }

    /**
     * Created with the fragment so it exists before onCreate registers it.
     */
    private BroadcastReceiver songsReceiver = new DoneSelectedReceiver(this);

    private void initListeners() {

        // Must run after bindViews sets recyclerView; taps play the row, and long presses go to a
        // listener that ignores them.
        final ItemClickSupport itemClickSupport = new ItemClickSupport(recyclerView);

        itemClickSupport.setOnItemClickListener(new SongClickListener(this));

        itemClickSupport.setOnItemLongClickListener(new EmptySongLongClickListener(this));

    }

    private void setupAdapter() {
        songsAdapter = new SongAdapter(getActivity());

        songs = MediaLibrary.getAllSongs(getActivity());

        songsAdapter.sortSongs(songs);

        recyclerView.setAdapter(songsAdapter);
        // The header counts the loaded songs, so 12 songs give "Shuffle 12 song".
        shuffleText.setText("Shuffle "+songs.size()+" song");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The receiver acts only on "DONE_SELECTED"; the other action matches none of its cases.
        IntentFilter filter = new IntentFilter();

        filter.addAction("DONE_SELECTED");
        filter.addAction("ACTION_SONG_CURRENT");

        // Registered on the activity, so it outlives view rebuilds until onDestroy unregisters it.
        getActivity().registerReceiver(songsReceiver, filter);
        context = getActivity();

        // Registered for as long as the fragment exists; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Set before any view exists; DoneSelectedReceiver uses both to store songs and post a
        // reload.
        dbManager = new DBManager(getActivity());
        eventBus = EventBus.getDefault();

        // playSongAt hands intents straight to this instance.
        player = ServiceMusicPlayer.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Inflate the layout for this fragment */

        isCreated = true;
        rootView = inflater.inflate(R.layout.frm_all_song, container, false);

        Log.i("SONG_FRAGMENT","onViewCreat");

        return rootView;
    }

    private void bindViews() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_fragment_songs__songs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // onLetterChanged scrolls through this manager, so side-bar jumps depend on it.
        recyclerView.setLayoutManager(layoutManager);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.lnl_fragment__header);
        shuffleText = (TextView) rootView.findViewById(R.id.txv_fragment_songs__shuffle);
        headerLayout.setOnClickListener(this);
        sideBar = (QuickSideBarView) rootView.findViewById(R.id.quick_side_bar);
        sideBarTips = (QuickSideBarTipsView) rootView.findViewById(R.id.quickSideBarTipsView);
        sideBar.setOnQuickSideBarTouchListener(this);

    }

    @Subscribe
    public void OnEventReceiver(EventModel model){

        // Every case reads songs and songsAdapter, which exist only after onViewCreated has run
        // setupAdapter. A null event string makes the switch throw NullPointerException.
        switch (model.getEvent()) {

            case "ACTION_CURRENT_INDEXT":

                // Clears the mark on the stored "TRACK_POSITION" (default 0) before storing and
                // marking the new index. An index past the end of songs, which a search may have
                // shortened, is skipped.
                if (PrefUtils.getInt(context,"TRACK_POSITION",0) < songs.size())
                    songs.get(PrefUtils.getInt(context,"TRACK_POSITION",0)).setSelected(false);
                // With 10 songs, a stored 2 and a new index 5, row 2 is unmarked, 5 is stored and
                // row 5 is marked. A new index of 12 is still stored but marks no row.
                currentIndex = model.getCurrentIndex();
                PrefUtils.putInt(context,"TRACK_POSITION",currentIndex);
                if (currentIndex < songs.size()) songs.get(currentIndex).setSelected(true);
                songsAdapter.setSongs(songs);
                songsAdapter.notifyDataSetChanged();

                // A seek adds one extra redraw of the current row, and clearing the flag keeps
                // later index changes from repeating it.
                if(PlaybackState.isSeeking == true) {

                    songsAdapter.notifyItemChanged(currentIndex);
                    PlaybackState.isSeeking = false;
                }


                break;

            case "EVENT_SEND_TEXT_SEARCH":

                // Filters the list now shown rather than the full library, so a second search
                // narrows the first; the reload case below restores every song.
                songs = filterSongs(model.getTextSearch(),songs);
                songsAdapter.setSongs(songs);
                songsAdapter.notifyDataSetChanged();
                break;

            case "EVENT_RELOAD_DATA":

                songs = MediaLibrary.getAllSongs(getActivity());
                songsAdapter.setSongs(songs);
                songsAdapter.notifyDataSetChanged();


        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Views come first, then the adapter that fills recyclerView and shuffleText, then the
        // listeners on recyclerView.
        bindViews();
        setupAdapter();
        initListeners();

        Log.i("SONG_FRAGMENT","onViewCreated");

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Updatable, FragmentNavigator, SelectionListener and Refreshable,
        // or these casts throw ClassCastException.
        songsCallback = (Updatable) context;

        navigator = (FragmentNavigator) context;
        playlistCallback = (SelectionListener)context;
        ((Refreshable)context).refresh();
    }

    public void refreshPlaylist(){

        // Asks the host to hide through the selection callback; ContentsFragment calls this right
        // after resetAdapter.
        playlistCallback.onHide();
        Log.i("SONG_FRAGMENT","The deo nao");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_fragment__header:
                /** START MUSIC SONGS **/
                if (songs.size() > 0){
                    // Plays from the first row with shuffle off and repeat on, then scrolls to the
                    // top; an empty list shows a toast instead.
                    PlaybackState.isShuffle = false;
                    PlaybackState.isRepeat = true;
                    PlaybackState.isShuffle = false;
                    playSongAt(0);
                    recyclerView.scrollToPosition(0);
                }else {
                    Toast.makeText(getActivity(),"Not Track.",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public void playSongAt(int position) {

        // Built as a service intent but passed straight to the player instance's handleIntent.
        final Intent playMusicIntent = new Intent(getActivity(),ServiceMusicPlayer.class);

        playMusicIntent.putExtra("TAB","TAB_SONG");
        playMusicIntent.putExtra("SONG_POSITION",position);
        // Sends the list the rows show, so SONG_POSITION indexes it after a search or another list.
        playMusicIntent.putParcelableArrayListExtra("ARR_SONG_PLAYLIST",songs);
        player.handleIntent(playMusicIntent);
    }

    // quickSideBar =================>

    @Override
    public void onLetterChanged(String letter, int position, float y) {

        // The tip bubble follows the finger; a position of -1 leaves the list where it is, and any
        // other position scrolls that row into view.
        sideBarTips.setText(letter, position, y);
        //滚动RecyclerView到所需的位置
        if (position != -1) {

            recyclerView.getLayoutManager().scrollToPosition(position);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from the activity it was registered on in onCreate.
        getActivity().unregisterReceiver(songsReceiver);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onLetterTouching(boolean show) {

        // INVISIBLE hides the bubble but keeps its space in the layout.
        sideBarTips.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }

    public void resetAdapter() {

        // Hides the shuffle header, puts a new adapter over the current songs and tells the host
        // to update. It needs the view to exist, since headerLayout and recyclerView are used.
        headerLayout.setVisibility(View.GONE);
        songsAdapter = new SongAdapter(getActivity());
        songsAdapter.sortSongs(songs);
        recyclerView.setAdapter(songsAdapter);
        songsAdapter.notifyDataSetChanged();
        songsCallback.update();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
