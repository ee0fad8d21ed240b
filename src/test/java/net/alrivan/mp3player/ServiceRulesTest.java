/*
 * Calls ServiceMusicPlayer's playback methods directly, without the screens, after a fresh install
 * of the three songs, checking the ends of the song list, stop, pause with resume, and release on
 * destroy.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.Host;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    private ServiceMusicPlayer service;

    @Before
    public void start() throws Exception {
        Host.install(Screens.SONGS);
        service = ServiceMusicPlayer.getInstance();
    }

    /**
     * Starts the song at this position of the library list passed in the extras; by the checks
     * below, 0 is a.mp3, 1 is b.mp3 and 2 is h.mp3.
     */
    private void playTrack(int position) {
        Intent intent = new Intent();
        intent.putExtra("TAB", "TAB_SONG");
        intent.putExtra("SONG_POSITION", position);
        intent.putParcelableArrayListExtra("ARR_SONG_PLAYLIST", MediaLibrary.getAllSongs(service));
        service.handleIntent(intent);
    }

    @Test
    public void nextStopsAtTheLastSongAndPreviousAtTheFirst() {
        playTrack(2);
        // At the last position next returns false and the same song keeps playing; previous at
        // position 0 likewise stays on a.mp3.
        assertFalse(service.nextSong());
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));

        playTrack(0);
        service.previousSong();
        assertTrue(Screens.plays("/storage/emulated/0/Download/a.mp3"));
    }

    @Test
    public void stopOnlyStopsALoadedSongAndPlayResumesAPausedOneWhereItWas() {
        assertFalse(service.stop());
        playTrack(1);
        service.mediaPlayer.seekTo(60000);
        // Idling lets the seek finish before the pause, so the resume is checked against 60000 ms.
        Screens.idle();
        service.pause();
        assertFalse(service.isPlaying());
        service.playCurrent();
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));
        assertEquals(60000, service.mediaPlayer.getCurrentPosition());

        // Stop returns true only while a song is loaded, so a second stop returns false.
        assertTrue(service.stop());
        assertFalse(service.stop());
        assertFalse(service.isPlaying());
    }

    @Test
    public void aDestroyedServiceLetsGoOfItsPlayerAndEvents() {
        playTrack(1);
        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mediaPlayer).getState());
        assertFalse(EventBus.getDefault().isRegistered(service));
    }
}
