/*
 * Robolectric tests of MainActivity across returns: a stop and restart as after going home,
 * reopening after back finished it while a song plays, and recreation on rotation. Each test
 * installs the same three-song library through Host and keeps the ActivityController so it can
 * drive the lifecycle and recreate the activity.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ComingBackTest {
    private static final String BLUE = "/storage/emulated/0/Music/b.mp3";
    private static final String HARBOUR = "/storage/emulated/0/Music/h.mp3";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        controller = Host.install(Screens.SONGS);
        activity = controller.get();
    }

    @Test
    public void afterHomeTracksMarksSearchesAndShowsNewPlaylists() {
        // Stop then restart, as when the user leaves and comes back; lists, search and the
        // playlist tab must still respond afterwards.
        controller.pause().stop().restart().start().resume();
        RecyclerView tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        Screens.tapRow(tracks, 2);
        assertTrue(Screens.marked(tracks, 2, R.id.txv_item_song__name));

        ((EditText) activity.findViewById(R.id.edt_main__search)).setText("or");
        tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        // Of the three titles only "Blue Morning" contains "or", so row 0 is now b.mp3.
        assertEquals(Collections.singletonList("Blue Morning"), Screens.column(tracks, R.id.txv_item_song__name));
        Screens.tapRow(tracks, 0);
        assertTrue(Screens.plays(BLUE));
        ((EditText) activity.findViewById(R.id.edt_main__search)).setText("");

        // After the playlist Road is created and back is pressed, the playlist tab lists exactly
        // that one name.
        Screens.createPlaylist(activity, "Road", 0);
        activity.onBackPressed();
        Screens.openTab(activity, "PLAYLIST");
        assertEquals(Collections.singletonList("Road"), Screens.column(
                Screens.list(activity, R.id.rcv_fragment_playlist__playlists), R.id.tv_frg_playlist__name));
    }

    @Test
    public void aDetailUnderNowPlayingFollowsNextAndBackUnregistersNowPlaying() {
        Screens.openTab(activity, "ALBUM");
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_album), 0);
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_album__songs);
        Screens.tapRow(songs, 0);
        // The bottom bar pushes now-playing over the album detail; the fragment is kept to check
        // its bus registration after back.
        Screens.tap(activity, R.id.lnl_main__bottom);
        Fragment nowPlaying = activity.getFragmentManager().findFragmentByTag("FRG_PLAY_SONG");
        Screens.tap(activity, R.id.iv_play_song__next);
        assertTrue(Screens.plays(HARBOUR));

        activity.onBackPressed();
        songs = Screens.list(activity, R.id.rcv_frg_detail_album__songs);
        // Back on the detail, the mark has moved to row 1, the song that next started.
        assertTrue(Screens.marked(songs, 1, R.id.tv_item_detail_album__name));
        assertFalse(Screens.marked(songs, 0, R.id.tv_item_detail_album__name));
        // Popping now-playing must remove it from the bus, so it stops receiving events.
        assertFalse(EventBus.getDefault().isRegistered(nowPlaying));
    }

    @Test
    public void openingAgainWhileASongPlaysShowsItAndTheBottomBarFollows() {
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_songs__songs), 1);
        // At the bottom of the stack, back finishes the activity while the service keeps playing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // Host.open starts a new activity; with the service still running, onCreate shows the tabs
        // at once and sets the play image level from isPlaying.
        activity = Host.open().get();
        assertTrue(activity.findViewById(R.id.viewpage).isShown());
        assertEquals("Blue Morning", Screens.text(activity, R.id.txv_main__name));
        assertEquals(1, MainActivity.playPauseImage.getDrawable().getLevel());
        Screens.tap(MainActivity.playPauseImage);
        assertTrue(Screens.plays(BLUE));
        // The PLAY_SONG broadcast pauses playback, and the new activity's image follows to level
        // 0.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("PLAY_SONG"));
        Screens.idle();
        assertEquals(0, MainActivity.playPauseImage.getDrawable().getLevel());
    }

    @Test
    public void turningShowsTheTabsOnceWithNoSearchAndTheSongPlaysOn() {
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_songs__songs), 1);
        ((EditText) activity.findViewById(R.id.edt_main__search)).setText("our");
        // Switching to landscape recreates the activity through the controller.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.recreate().get();
        Screens.idle();
        // One child in main_content shows the old screens were not restored beside the new one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.main_content)).getChildCount());
        assertTrue(activity.findViewById(R.id.viewpage).isShown());
        assertEquals("Blue Morning", Screens.text(activity, R.id.txv_main__name));
        assertTrue(Screens.plays(BLUE));

        // The search box comes back empty, and row 0 plays a.mp3, so the full list is shown again
        // rather than the "our" results.
        assertEquals("", Screens.text(activity, R.id.edt_main__search));
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_songs__songs), 0);
        assertTrue(Screens.plays("/storage/emulated/0/Download/a.mp3"));
    }
}
