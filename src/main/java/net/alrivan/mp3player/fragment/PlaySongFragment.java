/*
 * Shows the now-playing screen: the current song's title, artist and album art, its elapsed and
 * total time, and buttons that broadcast play, next and previous actions or flip shared
 * PlaybackState flags. When the view is created, it takes the service singleton and fills the
 * views from the service's current song. It then either syncs the seek bar with the live media
 * player or resets the bar to the song's stored duration, depending on whether playback has
 * started. Once syncWithPlayer posts ProgressUpdater, the handler runs it every 100 ms until
 * onDestroy removes it. The package's listener classes read player, seekBar, handler and
 * currentPosition directly, which is why those fields are not private.
 */
package net.alrivan.mp3player.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.SongsMusicStruct;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

public class PlaySongFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are received from here until onDestroy.
        EventBus.getDefault().register(this);
        // Kept so the event callback can load album art without calling getActivity again.
        context = getActivity();
        songList = MediaLibrary.getAllSongs(getActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_play_songs, container, false);
        // initViews must run first, because bindPlayer writes into the views it looks up.
        initViews();
        bindPlayer();
        return rootView;
    }


    private ImageView favoriteButton;
    private ImageView randomButton;
    private ImageView repeatButton;
    private ImageView playButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView headerImage;
    private TextView artistText, nameText;
    private LinearLayout playSongLayout;
    private ArrayList<SongsMusicStruct> songList;
    private Context context;


    /**
     * Runs only when the service instance exists. Otherwise player stays null, the views keep
     * their layout defaults, and the seek-bar listeners have no player until an
     * ACTION_CURRENT_INDEXT event sets one.
     */
    private void bindPlayer() {
        if (ServiceMusicPlayer.getInstance() != null) {
            player = ServiceMusicPlayer.getInstance();
            currentSong = player.getCurrentSong();

            nameText.setText(currentSong.getNameSong());
            artistText.setText(currentSong.getNameArtist());
            Picasso.with(getActivity()).load(MediaLibrary.getAlbumArtUri(getActivity(), currentSong.getIdAbum())).placeholder(R.drawable.ic_header_album).into(headerImage);
            if (player.isPlaying()) {
                // Level 6 is where the 1-to-6 sequence in onClick ends when playback starts, so
                // the button shows the playing state straight away.
                this.playButton.setImageLevel(6);
            }

            // If playback has started, the live duration and position are read and the progress
            // loop begins. If not, the bar shows 0 out of the song's stored duration and no loop
            // is posted.
            if (PlaybackState.isPlayerStarted)
                syncWithPlayer();
            else resetProgress();


            // The icon levels used here are the last level of each button's toggle sequence in
            // onClick: 6 for shuffle, 9 for repeat, and 1 for off.
            if (PlaybackState.isShuffle)
                randomButton.setImageLevel(6);
            else randomButton.setImageLevel(1);
            if (PlaybackState.isRepeat)
                repeatButton.setImageLevel(9);
            else repeatButton.setImageLevel(1);

        }
    }

    private void initViews() {

        favoriteButton = (ImageView) rootView.findViewById(R.id.iv_play_song_favorite);
        randomButton = (ImageView) rootView.findViewById(R.id.iv_play_song__random);
        repeatButton = (ImageView) rootView.findViewById(R.id.iv_play_song__repeat);
        playButton = (ImageView) rootView.findViewById(R.id.iv_play_song__play);
        previousButton = (ImageView) rootView.findViewById(R.id.iv_play_song__previous);
        nextButton = (ImageView) rootView.findViewById(R.id.iv_play_song__next);
        headerImage = (ImageView) rootView.findViewById(R.id.iv_play_song__header);
        playSongLayout = (LinearLayout) rootView.findViewById(R.id.main__play_song);

        favoriteButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playSongLayout.setOnClickListener(this);

        artistText = (TextView) rootView.findViewById(R.id.tv_play_song__artist);
        nameText = (TextView) rootView.findViewById(R.id.tv_play_song__name);
        // A marquee only scrolls while the TextView is selected, so both calls are needed for long
        // titles to move.
        nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameText.setSelected(true);
        elapsedText = (TextView) rootView.findViewById(R.id.tv_play_song__1);
        totalText = (TextView) rootView.findViewById(R.id.tv_play_song__2);

        seekBar = (SeekBar) rootView.findViewById(R.id.iv_play_song__seekbar);
        // A click seeks right away. The change listener seeks only when the user stops dragging.
        seekBar.setOnClickListener(new SeekBarClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

    }

    /**
     * Callback from the event bus.
     */
    @Subscribe
    public void OnEventReceiver(EventModel eventModel) {
        // Only ACTION_CURRENT_INDEXT is handled, and the string must match the sender exactly.
        // The service sends it, so player is taken here even if none existed at bindPlayer.
        switch (eventModel.getEvent()) {
            case "ACTION_CURRENT_INDEXT":
                // A new current song is treated as playing, so the button jumps straight to its
                // playing level.
                playButton.setImageLevel(6);
                player = ServiceMusicPlayer.getInstance();

                currentSong = player.getCurrentSong();
                nameText.setText(currentSong.getNameSong());
                artistText.setText(currentSong.getNameArtist());
                Picasso.with(getActivity()).load(MediaLibrary.getAlbumArtUri(context, currentSong.getIdAbum())).placeholder(R.drawable.ic_header_album).into(headerImage);
                syncWithPlayer();
                updateElapsedText();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ProgressUpdater reposts itself without end, so this is the only step that stops it from
        // reading the player after the fragment is gone.
        handler.removeCallbacks(progressRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

        // The image levels are stepped through one by one to animate the toggle buttons.
        switch (view.getId()) {

            // sendBroadcast returns before any receiver runs, so isPlaying below still reports the
            // state from before the click. Playing steps the icon down from 6 to 1 to show pause;
            // stopped steps it up from 1 to 6.
            case R.id.iv_play_song__play:
                if (player != null) {
                    Intent intent = new Intent();
                    intent.setAction("PLAY_SONG");
                    getActivity().sendBroadcast(intent);
                    if (player.isPlaying()) {
                        for (int i = 6; i >= 1; i--) {
                            playButton.setImageLevel(i);
                        }
                    } else {
                        for (int i = 1; i <= 6; i++) {
                            playButton.setImageLevel(i);
                        }
                    }
                } else {
                    // With no player bound, a click is always shown as starting playback.
                    Intent intent = new Intent();
                    intent.setAction("PLAY_SONG");
                    getActivity().sendBroadcast(intent);
                    for (int i = 1; i <= 6; i++) {
                        playButton.setImageLevel(i);
                    }
                }

                break;

            // Next and previous only broadcast. The title, art and seek bar are refreshed when the
            // ACTION_CURRENT_INDEXT event arrives.
            case R.id.iv_play_song__next:
                Intent intentNext = new Intent();
                intentNext.setAction("NEXT_SONG");
                getActivity().sendBroadcast(intentNext);
                break;

            case R.id.iv_play_song__previous:
                Intent intentPrevious = new Intent();
                intentPrevious.setAction("PREVIOUS_SONG");
                getActivity().sendBroadcast(intentPrevious);
                break;

            // The flag is shared state that bindPlayer reads back, so the icon stays correct when
            // the screen is rebuilt. The animation runs from 9 to 1 when turning repeat off and
            // from 1 to 9 when turning it on.
            case R.id.iv_play_song__repeat:
                if (PlaybackState.isRepeat == true) {
                    for (int i = 9; i >= 1; i--) {
                        repeatButton.setImageLevel(i);
                    }
                    PlaybackState.isRepeat = false;
                } else {

                    for (int i = 1; i <= 9; i++) {
                        repeatButton.setImageLevel(i);

                    }
                    PlaybackState.isRepeat = true;
                }
                break;

            case R.id.iv_play_song__random:

                // The same toggle as repeat, but over levels 1 to 6.
                if (PlaybackState.isShuffle) {
                    for (int i = 6; i >= 1; i--) {
                        randomButton.setImageLevel(i);
                    }
                    PlaybackState.isShuffle = false;
                } else {

                    for (int i = 1; i <= 6; i++) {
                        randomButton.setImageLevel(i);

                    }
                    PlaybackState.isShuffle = true;
                }
                break;

            default:
                break;
        }


    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    private Runnable progressRunnable = new ProgressUpdater(this);
    ServiceMusicPlayer player;
    /**
     * Position and duration hold milliseconds, the unit the media player returns and the time
     * formatting expects.
     */
    double currentPosition = 0.0;
    private double duration = 0.0;
    SeekBar seekBar;
    private TextView elapsedText, totalText;
    private SongsMusicStruct currentSong;

    /** Resets the seek bar. */
    public void resetProgress() {
        // Needs currentSong to be set, and the song's stored duration is formatted as
        // milliseconds. Used before playback starts, when the media player has no position to
        // read.
        duration = currentSong.getDurationSong();
        currentPosition = 0;
        seekBar.setMax((int) duration);
        updateElapsedText();
        seekBar.setProgress(0);
        updateTotalText();
    }

    /**
     * Sync Playsong fragment and service.
     */
    public void syncWithPlayer() {
        // Both values come from the live media player, so the bar matches the service's actual
        // track and position.
        duration = player.mediaPlayer.getDuration();
        currentPosition = player.mediaPlayer.getCurrentPosition();
        seekBar.setMax((int) duration);
        updateElapsedText();
        seekBar.setProgress((int) currentPosition);
        // The first tick comes 100 ms later, and each tick schedules the next.
        handler.postDelayed(progressRunnable, 100);
        updateTotalText();
    }

    /**
     * Update time text running on the progress bar.
     */
    final void updateElapsedText() {
        // Example: at 125,400 ms, seconds is 125 and the whole minutes are 2. extraSeconds is 120,
        // which leaves 5, so the label reads "2:05".
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds((long) currentPosition);
        int extraSeconds = (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition));
        // Remainders below 10 get a leading zero, so 2 minutes 5 seconds shows as "2:05" and not
        // "2:5".
        if (seconds - extraSeconds < 10)
            elapsedText.setText(String.format("%d:0%d", TimeUnit.MILLISECONDS.toMinutes((long) currentPosition), seconds - extraSeconds));
        else
            elapsedText.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) currentPosition), seconds - extraSeconds));

    }

    private void updateTotalText() {
        // The same split applied to the duration: 200,000 ms gives 200 seconds and 3 minutes,
        // leaving 20, which shows as "3:20".
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds((long) duration);
        int extraSeconds = (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration));
        if (seconds - extraSeconds < 10)
            totalText.setText(String.format("%d:0%d", TimeUnit.MILLISECONDS.toMinutes((long) duration), seconds - extraSeconds));
        else
            totalText.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) duration), seconds - extraSeconds));
    }
}
