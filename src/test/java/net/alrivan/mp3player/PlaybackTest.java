/*
 * Robolectric tests of ServiceMusicPlayer driven through MainActivity: the now-playing screen,
 * end-of-song repeat and shuffle, the bottom bar image, the notification's buttons, and pausing
 * for phone calls. start() installs the three-song library and finds the tracks list, whose rows
 * 0, 1 and 2 play a.mp3, b.mp3 and h.mp3. The helpers send app-wide broadcasts, advance the main
 * looper's clock, and build raw touch events.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private static final String AMBER = "/storage/emulated/0/Download/a.mp3";
    private static final String BLUE = "/storage/emulated/0/Music/b.mp3";
    private static final String HARBOUR = "/storage/emulated/0/Music/h.mp3";

    private MainActivity activity;
    private RecyclerView tracks;

    @Before
    public void start() throws Exception {
        activity = Host.install(Screens.SONGS).get();
        tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
    }

    private static ServiceMusicPlayer service() {
        // Read from the static instance on each use, so a test sees whichever service is running
        // at that moment.
        return ServiceMusicPlayer.getInstance();
    }

    private static void broadcast(String action) {
        // Idles the looper after sending, so receivers run before the next assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        Screens.idle();
    }

    private static void endSong() {
        // Advances the clock by the current track's full length, so the player reaches its end and
        // completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service().mediaPlayer.getDuration()));
    }

    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single event at x, centred vertically, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void nowPlayingShowsTheSongAndDrivesTheService() {
        Screens.tapRow(tracks, 1);
        Screens.tap(activity, R.id.lnl_main__bottom);
        assertEquals("Blue Morning", Screens.text(activity, R.id.tv_play_song__name));
        assertEquals("Ana Lima", Screens.text(activity, R.id.tv_play_song__artist));
        // Blue Morning starts at 0:00 of its 3:05 length.
        assertEquals("0:00", Screens.text(activity, R.id.tv_play_song__1));
        assertEquals("3:05", Screens.text(activity, R.id.tv_play_song__2));

        // The play control toggles: the first tap pauses and the second resumes b.mp3.
        Screens.tap(activity, R.id.iv_play_song__play);
        assertFalse(service().isPlaying());
        Screens.tap(activity, R.id.iv_play_song__play);
        assertTrue(Screens.plays(BLUE));

        Screens.tap(activity, R.id.iv_play_song__next);
        assertTrue(Screens.plays(HARBOUR));
        assertEquals("Harbour Lights", Screens.text(activity, R.id.tv_play_song__name));
        Screens.tap(activity, R.id.iv_play_song__previous);
        assertTrue(Screens.plays(BLUE));
        assertEquals("Blue Morning", Screens.text(activity, R.id.tv_play_song__name));

        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.iv_play_song__seekbar);
        // A press and release at half the bar's width seek near the middle; the check allows a
        // quarter of 185000 ms either side, from 46250 to 138750 ms.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f);
        Screens.idle();
        int position = service().mediaPlayer.getCurrentPosition();
        assertTrue(position > 185000 / 4 && position < 185000 * 3 / 4);
        // After the seek, the service's position and the bar's progress must agree exactly.
        assertEquals(seekBar.getProgress(), position);
    }

    @Test
    public void theEndOfASongFollowsRepeatAndShuffle() {
        Screens.tapRow(tracks, 1);
        Screens.tap(activity, R.id.lnl_main__bottom);
        // A tap turns repeat on: the same song starts again.
        endSong();
        assertTrue(Screens.plays(BLUE));

        // The repeat tap changes the mode, so the end of b.mp3 now moves on to h.mp3.
        Screens.tap(activity, R.id.iv_play_song__repeat);
        endSong();
        assertTrue(Screens.plays(HARBOUR));
        activity.onBackPressed();
        Screens.idle();
        TextView row = (TextView) tracks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txv_item_song__name);
        // Back on the tracks tab, row 2 (h.mp3) is drawn in the accent colour given to the playing
        // song.
        assertEquals(activity.getResources().getColor(R.color.colorAccent), row.getCurrentTextColor());

        Screens.tap(activity, R.id.lnl_main__bottom);
        Screens.tap(activity, R.id.iv_play_song__random);
        endSong();
        // With random on, any of the three files may follow, so the check accepts each.
        assertTrue(Screens.plays(AMBER) || Screens.plays(BLUE) || Screens.plays(HARBOUR));
    }

    @Test
    public void theBottomBarPlayImageStartsAndFollowsPlayback() {
        assertFalse(service().isPlaying());
        Screens.tap(MainActivity.playPauseImage);
        // With nothing playing, the bottom image starts the first track, a.mp3, and shows level 1.
        assertTrue(Screens.plays(AMBER));
        assertEquals(1, MainActivity.playPauseImage.getDrawable().getLevel());
        // PLAY_SONG toggles playback to paused, and the image level returns to 0.
        broadcast("PLAY_SONG");
        assertFalse(service().isPlaying());
        assertEquals(0, MainActivity.playPauseImage.getDrawable().getLevel());
    }

    @Test
    public void theNotificationShowsTheSongAndItsButtonsActOnTheService() {
        Screens.tapRow(tracks, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read by id 10000, and its big content view is inflated so its views
        // can be read and clicked.
        Notification notification = shadowOf(manager).getNotification(10000);
        View view = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Blue Morning", ((TextView) view.findViewById(R.id.status_bar_track_name)).getText().toString());
        assertEquals("Ana Lima", ((TextView) view.findViewById(R.id.status_bar_artist_name)).getText().toString());

        Screens.tap(view.findViewById(R.id.status_bar_next));
        assertTrue(Screens.plays(HARBOUR));
        Screens.tap(view.findViewById(R.id.status_bar_prev));
        assertTrue(Screens.plays(BLUE));
        Screens.tap(view.findViewById(R.id.status_bar_play));
        assertFalse(service().isPlaying());
        Screens.tap(view.findViewById(R.id.status_bar_play));
        assertTrue(Screens.plays(BLUE));
        // Tapping the notification body starts MainActivity.
        Screens.tap(view.findViewById(R.id.layout_notification));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The service's own opening needs a new task, as a device requires outside an activity.
        broadcast(PlaybackState.ACTION_CLICK_NOTIFICATION);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Collapse stops playback and takes away the notification.
        Screens.tap(view.findViewById(R.id.status_bar_collapse));
        assertFalse(service().isPlaying());
        assertNull(shadowOf(manager).getNotification(10000));
    }

    @Test
    public void aCallPausesAndItsEndResumesOnlyWhatItPaused() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        Screens.tapRow(tracks, 1);
        // Ringing pauses playback, and going idle resumes it because the call did the pausing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service().isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(Screens.plays(BLUE));

        broadcast("PLAY_SONG");
        // Here playback was paused by hand before the call, so after the call ends it stays
        // paused.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(service().isPlaying());
    }
}
