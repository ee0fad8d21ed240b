/*
 * Wires the main layout's search box, done button, bottom bar and play image to this activity as
 * listener, then either starts ServiceMusicPlayer or binds to the instance already running. With a
 * new service, the content screen appears only when the bus delivers ACTION_CREATED_SERVICE to
 * OnEventReceiver. Screens call back through FragmentNavigator, SelectionListener, Refreshable and
 * Updatable to push screens, show or hide the bottom bar and the done button, and refresh the song
 * name. Search edits go out as EventModel posts. The static playPauseImage is shared with the
 * service.
 */
package net.alrivan.mp3player.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.fragment.ContentsFragment;
import net.alrivan.mp3player.fragment.PlaySongFragment;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.listener.Updatable;
import net.alrivan.mp3player.model.AlbumMusicStruct;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.PlayListStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

/**
 * Hosts the screens in main_content above a bottom bar with the current song. It starts the
 * playback service and shows the tabs once the service says it is created, or at once when the
 * service already runs.
 */
public class MainActivity extends AppCompatActivity implements FragmentNavigator, SelectionListener,
        Refreshable, Updatable, View.OnClickListener, TextWatcher {

    /**
     * The bottom bar's play image; the service takes it when it is created, or from bindImageView.
     */
    public static ImageView playPauseImage;

    /**
     * Found in onCreate; every callback below assumes onCreate has already run and these are set.
     */
    private EditText searchText;
    private View doneButton;
    private View bottomBar;
    private TextView nameText, artistText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens are shown anew below, not restored: the restored ones would attach before
        // the bottom bar's views are found.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Each id must exist in activity_main, since findViewById returns null for a missing one
        // and the listener calls below would then throw.
        searchText = (EditText) findViewById(R.id.edt_main__search);
        doneButton = findViewById(R.id.btn_main__done);
        bottomBar = findViewById(R.id.lnl_main__bottom);
        nameText = (TextView) findViewById(R.id.txv_main__name);
        artistText = (TextView) findViewById(R.id.txv_main__artist);
        playPauseImage = (ImageView) findViewById(R.id.iv_main__play);

        searchText.addTextChangedListener(this);
        doneButton.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        playPauseImage.setOnClickListener(this);

        // Registered before the service is started, so the creation event reaches OnEventReceiver;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        ServiceMusicPlayer service = ServiceMusicPlayer.getInstance();
        if (service == null) {
            // A new service carries the TAB extra "ACTIVITY_MAIN", and the screens are shown
            // later, from its creation event.
            Intent intent = new Intent(this, ServiceMusicPlayer.class);
            intent.putExtra("TAB", "ACTIVITY_MAIN");
            startService(intent);
        } else {
            // A running service keeps its list and song and says nothing when asked to start.
            service.bindImageView();
            // Level 1 stands for playing and 0 for paused; the tests read these same levels after
            // taps and broadcasts.
            playPauseImage.setImageLevel(service.isPlaying() ? 1 : 0);
            // Not put on the back stack, so with nothing stacked above it, back finishes the
            // activity.
            showFragment(this, R.id.main_content, new ContentsFragment(), "FRG_CONTET", null, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this the bus would keep calling a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void OnEventReceiver(EventModel eventModel) {
        // Only service creation and current-song changes are handled; every other event falls
        // through to the default case and is ignored.
        switch (eventModel.getEvent()) {
            case "ACTION_CREATED_SERVICE":
                // The tag FRG_CONTET is also the back-stack name that later screens pass when they
                // push over it.
                showFragment(this, R.id.main_content, new ContentsFragment(), "FRG_CONTET", null, false);
                break;
            case EventModel.ACTION_SONG_CURRENT:
                showSong(eventModel.getSongsMusicStruct());
                break;
            default:
                break;
        }
    }

    private void showSong(SongsMusicStruct song) {
        // A null song leaves the previous name and artist in place.
        if (song != null) {
            nameText.setText(song.getNameSong());
            artistText.setText(song.getNameArtist());
        }
    }

    /**
     * Hides the screen now in the container and adds the new one over it, so a screen below keeps
     * its state and comes back as it was on back.
     */
    @Override
    public void showFragment(Context context, int containerViewId, Fragment fragment,
                             String tag, String name, boolean isAddToBackStack) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // findFragmentById gives the fragment most recently added to the container, which is the
        // one now visible.
        Fragment current = manager.findFragmentById(containerViewId);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(containerViewId, fragment, tag);
        // Only screens added with the flag are undone by back; the content screen is added without
        // it and stays at the bottom.
        if (isAddToBackStack) {
            transaction.addToBackStack(name);
        }
        // commit applies the change on a later turn of the main looper, not at once.
        transaction.commit();
    }

    /**
     * The screens are framework fragments, which the support activity's back does not look at.
     */
    @Override
    public void onBackPressed() {
        // Popping reverses the hide and the add together, so the screen below shows again; e.g.
        // back from now-playing returns to the list under it.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for every click, chosen by view id; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.lnl_main__bottom:
                // Stacked so back returns to whatever screen was under the bottom bar.
                showFragment(this, R.id.main_content, new PlaySongFragment(), "FRG_PLAY_SONG", "FRG_CONTET", true);
                break;
            case R.id.iv_main__play:
                Intent intent = new Intent(this, ServiceMusicPlayer.class);
                intent.putExtra("TAB", "BOTTOM_VIEW");
                // Calls the running service directly instead of startService, so getInstance()
                // must be non-null here or this line throws.
                ServiceMusicPlayer.getInstance().handleIntent(intent);
                break;
            case R.id.btn_main__done:
                // Notifies whichever receiver is registered for DONE_SELECTED.
                sendBroadcast(new Intent("DONE_SELECTED"));
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Each edit first posts a reload, then the search text only when the box is not empty;
        // typing "r" posts a reload and then "r", while clearing the box posts only the reload.
        EventBus.getDefault().post(new EventModel(EventModel.EVENT_RELOAD_DATA));
        if (text.length() > 0) {
            EventBus.getDefault().post(new EventModel(EventModel.EVENT_SEND_TEXT_SEARCH, text.toString()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void update() {
        // Shown at a screen's request; onPlaylistSelected hides it again.
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Rereads the service's current song into the bottom bar; with no service yet nothing
        // changes.
        if (ServiceMusicPlayer.getInstance() != null) {
            showSong(ServiceMusicPlayer.getInstance().getCurrentSong());
        }
    }

    @Override
    public void onAlbumSelected(AlbumMusicStruct album) {
        // Choosing an album or a playlist makes the bottom bar visible; the playlist case also
        // hides the done button.
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaylistSelected(PlayListStruct playlist) {
        doneButton.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow() {
        // onHide sets GONE, so the bar takes no space; onShow and onDismiss bring it back.
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss() {
        bottomBar.setVisibility(View.VISIBLE);
    }
}
