/*
 * Robolectric tests that drive MainActivity over a fixed three-song library installed by Host and
 * check the tracks, album, artist and folder tabs, their detail screens, and which file the
 * service plays after each tap. start() installs afresh before every test, with the tracks list
 * ready without opening a tab. In the tracks list, rows 0, 1 and 2 are Amber Fields (a.mp3, Theo
 * Park), Blue Morning (b.mp3) and Harbour Lights (h.mp3), both by Ana Lima.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Host.install(Screens.SONGS).get();
    }

    @Test
    public void tracksListSongsAndTappingOnePlaysAndMarksIt() {
        RecyclerView tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        // One artist column per row, in list order, so the order of songs is fixed by this check.
        assertEquals(Arrays.asList("Theo Park", "Ana Lima", "Ana Lima"), Screens.column(tracks, R.id.txv_item_song__artist));
        // The shuffle label counts the list: three songs give "Shuffle 3 song".
        assertEquals("Shuffle 3 song", Screens.text(activity, R.id.txv_fragment_songs__shuffle));

        Screens.tapRow(tracks, 1);
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));
        // The tapped row is marked, and its loading indicator is visible.
        assertTrue(Screens.marked(tracks, 1, R.id.txv_item_song__name));
        assertEquals(View.VISIBLE, tracks.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.avloadingIndicatorView).getVisibility());

        // Tapping the list header switches playback to a.mp3, the first track.
        Screens.tap(activity, R.id.lnl_fragment__header);
        assertTrue(Screens.plays("/storage/emulated/0/Download/a.mp3"));
    }

    @Test
    public void anAlbumOpensItsDetailAndPlaysFromTheTappedSong() {
        Screens.openTab(activity, "ALBUM");
        RecyclerView albums = Screens.list(activity, R.id.rcv_fragment_album);
        // Albums are listed by artist with their song count: Ana Lima's album holds two songs,
        // Theo Park's one.
        assertEquals(Arrays.asList("Ana Lima (2)", "Theo Park (1)"), Screens.column(albums, R.id.txv_item_album__artist));

        Screens.tapRow(albums, 0);
        assertEquals("Coastline", Screens.text(activity, R.id.tv_frg_detail_album_name));
        assertEquals("Ana Lima", Screens.text(activity, R.id.tv_frg_detail_album_artist));
        // The detail label keeps a trailing space, unlike the tracks tab's "Shuffle 3 song".
        assertEquals("Shuffle 2 song ", Screens.text(activity, R.id.txv_frg_detail_album__shuffle));
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_album__songs);
        // Durations carry a leading space; Blue Morning's 185000 ms gives " 3:05".
        assertEquals(Arrays.asList(" 3:05", " 3:32"), Screens.column(songs, R.id.tv_item_detail_album__duration));

        Screens.tapRow(songs, 1);
        // Row 1 of Coastline is Harbour Lights, so h.mp3 plays.
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
        assertTrue(Screens.marked(songs, 1, R.id.tv_item_detail_album__name));

        Screens.tap(activity, R.id.lnl_frg_detail_album__shuffle);
        // The album's shuffle control here lands on b.mp3.
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));

        // A search hands the service the library: next plays its third song, past this list.
        ((EditText) activity.findViewById(R.id.edt_main__search)).setText("r");
        activity.sendBroadcast(new Intent("NEXT_SONG"));
        Screens.idle();
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
        // Row 0 is Blue Morning, which is no longer the playing song, so it loses its mark.
        assertFalse(Screens.marked(songs, 0, R.id.tv_item_detail_album__name));
    }

    @Test
    public void aTrackTappedAfterAnAlbumSongPlaysThatTrack() {
        Screens.openTab(activity, "ALBUM");
        // Album row 1 is Theo Park's, whose only song is a.mp3.
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_album), 1);
        Screens.tapRow(Screens.list(activity, R.id.rcv_frg_detail_album__songs), 0);
        // Back pops the stacked album detail and shows the tabs again.
        activity.onBackPressed();
        Screens.openTab(activity, "TRACKS");
        // The tracks list, not the album's last song list, decides what row 2 plays.
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_songs__songs), 2);
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
    }

    @Test
    public void anArtistOpensItsSongsAndPlaysThem() {
        Screens.openTab(activity, "ARTISTS");
        RecyclerView artists = Screens.list(activity, R.id.rcv_fragment_artist);
        // Both artists have one album, and Ana Lima, first, has two songs.
        assertEquals(Arrays.asList("1 Album", "1 Album"), Screens.column(artists, R.id.txv_item_artist__count_album));
        assertEquals(Arrays.asList("2 Song", "1 Song"), Screens.column(artists, R.id.txv_item_artist__count_song));

        Screens.tapRow(artists, 1);
        // The artist detail reuses the album detail layout, so the artist's name appears in the
        // album-name view.
        assertEquals("Theo Park", Screens.text(activity, R.id.tv_frg_detail_album_name));
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_album__songs);
        assertEquals(Arrays.asList("Amber Fields"), Screens.column(songs, R.id.tv_item_detail_album__name));
        Screens.tapRow(songs, 0);
        assertTrue(Screens.plays("/storage/emulated/0/Download/a.mp3"));
    }

    @Test
    public void aFolderOpensItsSongsAndPlaysThem() {
        Screens.openTab(activity, "FOLDER");
        RecyclerView folders = Screens.list(activity, R.id.rcv_fragment_folder);
        // Folders are named by their last path segment and listed with their full directory path.
        assertEquals(Arrays.asList("Download", "Music"), Screens.column(folders, R.id.txv_item_folder__name));
        assertEquals(Arrays.asList("/storage/emulated/0/Download", "/storage/emulated/0/Music"),
                Screens.column(folders, R.id.txv_item_folder__path));

        Screens.tapRow(folders, 1);
        // The folder detail reuses the album layout as well, showing the folder name as its title.
        assertEquals("Music", Screens.text(activity, R.id.tv_frg_detail_album_name));
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_album__songs);
        assertEquals(Arrays.asList("Blue Morning", "Harbour Lights"), Screens.column(songs, R.id.tv_item_detail_album__name));
        Screens.tapRow(songs, 1);
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
    }

    @Test
    public void backFromADetailShowsTheTabsAsTheyWere() {
        Screens.openTab(activity, "ARTISTS");
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_artist), 0);
        assertTrue(activity.findViewById(R.id.rcv_frg_detail_album__songs).isShown());
        // While a detail is on top, the hidden tab pager is not shown.
        assertTrue(!activity.findViewById(R.id.viewpage).isShown());

        activity.onBackPressed();
        Screens.idle();
        // The pop removes the detail fragment, so its list id is no longer found.
        assertTrue(activity.findViewById(R.id.rcv_frg_detail_album__songs) == null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        assertTrue(pager.isShown());
        // The pager keeps the ARTISTS page because the tabs were hidden under the detail, not
        // replaced.
        assertEquals("ARTISTS", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // With a screen on the back stack, back pops it and does not finish the activity.
        assertTrue(!activity.isFinishing());
    }
}
