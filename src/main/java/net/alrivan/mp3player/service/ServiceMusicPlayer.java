/*
 * Plays music in the background. One MediaPlayer plays the track at songPosition in songList, and
 * a playerState value that the play, pause, stop and skip methods check and update together
 * controls each step. Start intents go through handleIntent, which picks a song list and index
 * from the TAB extra and then mostly stops and calls playCurrent. Each playCurrent posts a custom
 * notification whose buttons broadcast actions back to MusicActionReceiver, while
 * CallStateListener, PreparedListener and CompletionListener read and change this service's
 * package fields directly. Search and reload events from the event bus replace songList and look
 * up the playing song's index again.
 */
package net.alrivan.mp3player.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.SongsMusicStruct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceMusicPlayer extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener
        , MediaPlayer.OnInfoListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Returns a new list of the songs whose name contains key, ignoring case, in their original
     * order; the input list is left as it was. For example, key "lo" keeps "Hello" and "LOVE" but
     * not "Blue".
     */
    private ArrayList<SongsMusicStruct> filterSongs(String key, ArrayList<SongsMusicStruct> list) {
        ArrayList<SongsMusicStruct> filterList = new ArrayList<>();
        final String lowerCaseQuery = key.toLowerCase();

        for (SongsMusicStruct songsMusicStruct : list) {
            final String filteredName = songsMusicStruct.getNameSong().toLowerCase();
            if (filteredName.contains(lowerCaseQuery)) {
                filterList.add(songsMusicStruct);
            }
        }
        return filterList;
    }

    public static String currentIndexAction = "ACTION_CURRENT_INDEXT";
    // 1 = created, 2 = playing, 3 = paused, 4 = stopped
    private int playerState = 1;

    /**
     * The index that playCurrent loads. It can be -1 when indexOfCurrentSong runs on an empty
     * list, which makes playCurrent skip loading; CompletionListener may also set it one below a
     * drawn index before calling nextSong.
     */
    int songPosition = 0;

    /**
     * handleIntent and the search and reload events replace this list as a whole; nextSong and
     * previousSong keep songPosition inside its bounds.
     */
    ArrayList<SongsMusicStruct> songList;

    /**
     * Set only by the ACTIVITY_MAIN intent and when playCurrent loads a source; showNotification
     * reads its name and artist after every playCurrent.
     */
    SongsMusicStruct currentSong;

    public MediaPlayer mediaPlayer;

    private Handler handler = new Handler();
    private TelephonyManager telephonyManager;

    private PhoneStateListener phoneStateListener;

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null when no service is
     * running.
     */
    private static ServiceMusicPlayer instance = null;
    public static boolean isActive = false;
    /**
     * Set by CallStateListener when a call pauses music that was playing, and cleared when it
     * resumes after the call.
     */
    boolean pausedByCall = false;
    public static boolean isStopped = false;
    /**
     * Held weakly so the service does not keep MainActivity's play/pause image in memory; get()
     * returns null once that view has been collected, so callers check it.
     */
    WeakReference<ImageView> imageViewRef;

    /**
     * Set by openMainActivity from the player's own state, and cleared when the notification's
     * close action runs.
     */
    public static boolean playingFlag = false;

    EventBus eventBus;

    /**
     * Sends the prepared and completion callbacks to the separate listener classes, not to this
     * class's own empty onPrepared and onCompletion.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
    }

    /**
     * Receives every EventModel posted on the default bus, but only the search and reload events
     * change state. Search filters the current songList, so each later search narrows it further
     * until a reload restores the full library. After either event the index is looked up again so
     * skipping continues from the playing song.
     */
    @Subscribe
    public void OnEventReceiver(EventModel eventModel){
        switch (eventModel.getEvent()){
            case "EVENT_SEND_TEXT_SEARCH":
                this.songList = filterSongs(eventModel.getTextSearch(), songList);
                songPosition = indexOfCurrentSong();
                break;
            case "EVENT_RELOAD_DATA":
                songList = MediaLibrary.getAllSongs(this);
                songPosition = indexOfCurrentSong();
                break;
            default:
                break;
        }
    }

    /**
     * The current song's index in songList, matched by id. A list without it gives 0, so a play
     * loads its first song; an empty list gives -1, which playCurrent leaves unloaded.
     */
    private int indexOfCurrentSong() {
        for (int i = 0; i < songList.size(); i++) {
            // Ids are compared with equals, so if two entries share an id, the first one wins.
            if (songList.get(i).getIdSong().equals(currentSong.getIdSong())) {
                return i;
            }
        }
        return songList.isEmpty() ? -1 : 0;
    }

    public static ServiceMusicPlayer getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        instance = this;
        initPlayer();
        // Captures MainActivity's static play/pause image as it is now; bindImageView takes the
        // reference again later.
        imageViewRef = new WeakReference<ImageView>(MainActivity.playPauseImage);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PREVIOUS_SONG");
        intentFilter.addAction("PLAY_SONG");
        intentFilter.addAction("NEXT_SONG");
        intentFilter.addAction("musicplayer.close_notification_music_galaxy");
        intentFilter.addAction("musicplayer.click_notification_music_galaxy");
        // Sends the notification's button broadcasts to notificationReceiver; onDestroy
        // unregisters it.
        registerReceiver(notificationReceiver, intentFilter);

        eventBus = EventBus.getDefault();
        EventBus.getDefault().register(this);

        // The receiver and bus registration are already in place when this event goes out.
        eventBus.post(new EventModel("ACTION_CREATED_SERVICE"));

        super.onCreate();
    }

    /**
     * Every start runs handleIntent, then registers a fresh call listener. Any listener from an
     * earlier start is switched off first, so only one listens at a time. START_NOT_STICKY means
     * the system does not restart the service by itself after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // handleIntent switches on the TAB extra, so every start intent must carry one.
        handleIntent(intent);
        // ---get the TelephonyManager---
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

//      Pause playback on incoming calls; a listener from an earlier start stops listening first
        if (phoneStateListener != null) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        phoneStateListener = new CallStateListener(this);

//      ---start listening for PhoneState changes---
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
        return Service.START_NOT_STICKY;
    }

    /**
     * Opens MainActivity in a new task, then matches playingFlag and the image level to
     * MediaPlayer.isPlaying: level 1 means playing and 0 means paused. Any exception, for example
     * from a collected image view, is swallowed.
     */
    public void openMainActivity(Context context) {
        try {
            PlaybackState.isNotificationShown = true;
            Intent intent = new Intent(context, MainActivity.class);
            // A service has no task of its own, so the activity needs a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            if (mediaPlayer.isPlaying()) {
                playingFlag = true;
                imageViewRef.get().setImageLevel(1);
            } else {
                playingFlag = false;
                imageViewRef.get().setImageLevel(0);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * ACTIVITY_MAIN only loads the library and chooses currentSong, without playing. BOTTOM_VIEW
     * replays whatever songPosition already holds. Every other case replaces songList, takes
     * SONG_POSITION (default 0), stops and plays. A TAB value with no case does nothing.
     */
    public void handleIntent(Intent intent) {
        String routerAction = intent.getStringExtra("TAB");
        switch (routerAction) {

            case "ACTIVITY_MAIN":
                songList = MediaLibrary.getAllSongs(this);
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                currentSong = songList.get(songPosition);
                break;
            case "BOTTOM_VIEW":
                // Stopping first moves playerState to 4, so playCurrent reloads the track; without
                // it a playing state would be a no-op. From paused, playCurrent resumes instead of
                // reloading.
                if (isPlaying()) {
                    stop();
                    playCurrent();
                } else {
                    playCurrent();
                }
                break;
            case "TAB_DETIAL_PLAYLIST":
                songList = intent.getParcelableArrayListExtra("ARR_SONG_PLAYLIST");
                Log.i("SERVICE_MUSIC", "size : " + songList.size());
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                Log.i("SERVICE_MUSIC", "" + songPosition);
                // stop() only resets from playing or paused; from created or stopped it returns
                // false, and playCurrent loads straight away.
                stop();
                playCurrent();
                break;
            case "TAB_SONG":
                PlaybackState.isDirty = false;
                Log.i("SERVICE_MUSIC", "hello...");
                songList = intent.getParcelableArrayListExtra("ARR_SONG_PLAYLIST");
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                stop();
                playCurrent();
                break;
            case "DETAIL_ALBUM":
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                songList = MediaLibrary.getSongsByAlbum(this, intent.getLongExtra("ID_ALBUM", 0));
                stop();
                playCurrent();
                break;
            case "DETAIL_FOLDER":
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                songList = MediaLibrary.getSongsByFolder(this, intent.getStringExtra("NAME_FOLDER"));
                stop();
                playCurrent();
                break;
            case "DETAIL_ARTIST":
                songPosition = intent.getIntExtra("SONG_POSITION", 0);
                songList = MediaLibrary.getSongsByArtist(this, intent.getStringExtra("NAME_ARTIST"));
                stop();
                playCurrent();
                break;
        }
    }


    /**
     * Built when the service object is constructed; the receiver only stores the reference, so it
     * can exist before onCreate.
     */
    private BroadcastReceiver notificationReceiver = new MusicActionReceiver(this);

    /**
     * Decodes the ic_notify drawable. Any Error, such as OutOfMemoryError, or any Exception is
     * swallowed and null is returned, and the notification views then receive null as the bitmap.
     */
    public Bitmap loadNotificationIcon(Context context) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_notify, options);
        } catch (Error error) {
        } catch (Exception exception) {
        }
        return bitmap;
    }

    /**
     * Static and shared: togglePlayPause edits bigNotificationViews after showNotification has
     * built it.
     */
    static RemoteViews miniNotificationViews, bigNotificationViews;
    /**
     * Set each time a notification is shown and cleared by the close action; togglePlayPause
     * re-posts only while it is non-null.
     */
    public static NotificationManager notificationManager;

    public void bindImageView() {
        imageViewRef = new WeakReference<ImageView>(MainActivity.playPauseImage);
    }

    /**
     * The last notification built; togglePlayPause edits its contentView and posts it again under
     * the same id.
     */
    Notification notification;

    /**
     * Builds new mini and big layouts on every call and posts them under id 10000, so each call
     * replaces the previous notification. Its only caller is playCurrent, so the play button
     * always starts as the pause icon. The body opens MainActivity and the buttons send the
     * broadcasts that MusicActionReceiver handles. Any exception is printed and no notification is
     * posted.
     */
    @SuppressLint("NewApi")
    private void showNotification(Context context, String trackName,
                                  String artistName) {
        try {
            miniNotificationViews = new RemoteViews(getPackageName(),
                    R.layout.noti_music_bar_mini);
            bigNotificationViews = new RemoteViews(getPackageName(),
                    R.layout.noti_music_bar_big);

            PlaybackState.isNotificationShown = true;

            miniNotificationViews.setImageViewBitmap(R.id.status_bar_icon,
                    loadNotificationIcon(context));

            bigNotificationViews.setImageViewBitmap(R.id.status_bar_album_art,
                    loadNotificationIcon(context));
            Intent notificationIntent = new Intent(context, MainActivity.class);
            Intent playIntent = new Intent("PLAY_SONG");
            Intent previousIntent = new Intent("PREVIOUS_SONG");
            Intent nextIntent = new Intent("NEXT_SONG");
            Intent closeIntent = new Intent("musicplayer.close_notification_music_galaxy");

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // All five pending intents use request code 100, but the four broadcasts stay distinct
            // because their actions differ, so none overwrites another.
            PendingIntent pendingNotificationIntent = PendingIntent
                    .getActivity(context, 100, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingPreviousIntent = PendingIntent.getBroadcast(context, 100, previousIntent, 0);
            PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(context, 100, playIntent, 0);
            PendingIntent pendingNextIntent = PendingIntent.getBroadcast(context, 100, nextIntent, 0);
            PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(context, 100, closeIntent, 0);

            miniNotificationViews.setOnClickPendingIntent(R.id.layout_notification,
                    pendingNotificationIntent);
            bigNotificationViews.setOnClickPendingIntent(R.id.layout_notification,
                    pendingNotificationIntent);

            miniNotificationViews.setOnClickPendingIntent(R.id.status_bar_play,
                    pendingPlayIntent);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_play,
                    pendingPlayIntent);

            miniNotificationViews.setOnClickPendingIntent(R.id.status_bar_next,
                    pendingNextIntent);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_next,
                    pendingNextIntent);

            // Only the big layout has a previous button.
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_prev,
                    pendingPreviousIntent);

            miniNotificationViews.setOnClickPendingIntent(R.id.status_bar_collapse,
                    pendingCloseIntent);
            bigNotificationViews.setOnClickPendingIntent(R.id.status_bar_collapse,
                    pendingCloseIntent);

            miniNotificationViews.setImageViewResource(R.id.status_bar_play,
                    R.drawable.ic_notifi_pause);
            bigNotificationViews.setImageViewResource(R.id.status_bar_play,
                    R.drawable.ic_notifi_pause);

            miniNotificationViews.setTextViewText(R.id.status_bar_track_name, trackName);
            bigNotificationViews.setTextViewText(R.id.status_bar_track_name, trackName);
            miniNotificationViews.setTextViewText(R.id.status_bar_artist_name, artistName);
            bigNotificationViews.setTextViewText(R.id.status_bar_artist_name, artistName);

            notification = new NotificationCompat.Builder(context)
                    .setTicker("iMusic").setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_icon_bg_noti)
                    .setContent(miniNotificationViews).build();

            // bigContentView exists from JELLY_BEAN on; older systems show only the mini layout.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = bigNotificationViews;
            }
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(10000, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image is set to level 1 whether or not previousSong moved.
     */
    public void playPrevious() {
        previousSong();
        if (imageViewRef.get() != null) imageViewRef.get().setImageLevel(1);
    }


    /**
     * Uses playerState to pause or play, updates the app's image, and, if a notification is
     * showing, swaps the play/pause icon in both layouts. It then re-posts the notification under
     * id 10000 so the shown one changes in place.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
            if (imageViewRef.get() != null) {
                imageViewRef.get().setImageLevel(0);
            }

            Log.d("test noti", notificationManager + "-ok-" + notification);

            if (notificationManager != null && notification != null) {
                notification.contentView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_notifi_play);
                bigNotificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.ic_notifi_play);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    notification.bigContentView = bigNotificationViews;
                }
                notificationManager.notify(10000, notification);
                Log.d("test noti", "ok");
            }
        } else {
            // From created or stopped this loads the track at songPosition; from paused it
            // resumes.
            playCurrent();
            if (imageViewRef.get() != null) imageViewRef.get().setImageLevel(1);
            if (notificationManager != null && notification != null) {
                notification.contentView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_notifi_pause);
                bigNotificationViews.setImageViewResource(R.id.status_bar_play, R.drawable.ic_notifi_pause);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    notification.bigContentView = bigNotificationViews;
                }
                notificationManager.notify(10000, notification);
            }

        }
    }

    /**
     * The image is set to level 1 whether or not nextSong moved.
     */
    public void playNext() {
        nextSong();
        if (imageViewRef.get() != null) imageViewRef.get().setImageLevel(1);
    }


    /**
     * Undoes the registrations made in onCreate and onStartCommand, then releases the player;
     * mediaPlayer cannot be used after release.
     */
    @Override
    public void onDestroy() {
        instance = null;
        unregisterReceiver(notificationReceiver);
        EventBus.getDefault().unregister(this);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        mediaPlayer.release();
        Log.i("XXXXXX","Tao chet dayy");
        super.onDestroy();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * This method and onPrepared are not the callbacks set on the player; initPlayer sets
     * CompletionListener and PreparedListener instead.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }


    public SongsMusicStruct getCurrentSong() {
        return currentSong;
    }

    /**
     * Playing (2) does nothing, paused (3) resumes, and created or stopped (1, 4) loads the track
     * at songPosition, prepares it synchronously and starts it. For example, after stop() at index
     * 2 of 5, state 4 loads song 2 and sets state 2. The notification for currentSong is then
     * posted in every case, and the method always returns false, which nextSong passes on.
     */
    public boolean playCurrent() {
        PlaybackState.isPlayerStarted = true;
        switch (playerState) {
            case 2: {
            }
            break;
            case 3: {
                mediaPlayer.start();
                playerState = 2;
            }
            break;
            case 4:
            case 1:
                try {
                    // A negative index, which comes from an empty list, skips loading and leaves
                    // playerState unchanged.
                    if (songPosition >= 0) {
                        // If setDataSource throws, currentSong keeps the previous song; if prepare
                        // throws, currentSong is already this one. playerState is unchanged in both.
                        mediaPlayer.setDataSource(songList.get(songPosition).getSongpath());
                        currentSong = songList.get(songPosition);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        playerState = 2;
                        if(imageViewRef != null && imageViewRef.get() != null){
                            imageViewRef.get().setImageLevel(1);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Back to idle, so the next play can set a source again.
                    mediaPlayer.reset();
                }
                break;
        }
        showNotification(getApplicationContext(), currentSong.getNameSong(), currentSong.getNameArtist());
        return false;
    }

    /**
     * Reads playerState, not MediaPlayer.isPlaying, so it stays true after a track ends by itself;
     * CompletionListener relies on this to continue.
     */
    public boolean isPlaying() {
        return playerState == 2;
    }

    /**
     * Has no effect unless playing, so pausing twice or before any play changes nothing.
     */
    public void pause() {
        if (playerState == 2) {
            mediaPlayer.pause();
            playerState = 3;
            if (imageViewRef.get() != null) imageViewRef.get().setImageLevel(0);
        }
    }

    /**
     * Stops and resets the player to idle so a new data source can be set, and returns whether
     * anything was stopped. From created or stopped it changes nothing and returns false.
     */
    public boolean stop() {
        if (playerState == 2 ||
                playerState == 3) {

            mediaPlayer.stop();
            mediaPlayer.reset();
            playerState = 4;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves on only while a next index exists: with 5 songs at position 4, the check 4 < 4 fails,
     * it returns false, and the last track stays as it is.
     */
    public boolean nextSong() {
        if (songPosition < songList.size() - 1) {
            stop();
            songPosition = songPosition + 1;
            return playCurrent();
        } else {
            return false;
        }
    }

    /**
     * Does nothing at index 0; otherwise it stops, steps back one and plays.
     */
    public void previousSong() {
        if (songPosition > 0) {
            stop();
            songPosition = songPosition - 1;
            playCurrent();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Cancels before pausing; notificationManager must be non-null, meaning a notification has
     * been shown since the last close.
     */
    public void pauseAndHideNotification() {
        notificationManager.cancel(10000);
        Log.e("Close", "Pause");
        if(mediaPlayer != null){
            // pause() keeps playerState in step, so play resumes afterwards.
            pause();
        }
    }
}
