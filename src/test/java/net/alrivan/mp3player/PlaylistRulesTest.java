/*
 * Checks DBManager's playlist storage directly, with no screen: after Host.emptyData leaves an
 * empty data folder, two playlists are inserted, songs are attached to each by playlist id, and
 * the counts, song lists and deletion are read back through the same DBManager.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.PlayListStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

@RunWith(RobolectricTestRunner.class)
public class PlaylistRulesTest {

    /**
     * Links one song id to one playlist id through a SongsMusicStruct row; song 7 goes into both
     * playlists below, so one song may belong to several.
     */
    private static void addSong(DBManager db, int playlist, long song) {
        SongsMusicStruct entry = new SongsMusicStruct();
        entry.setIdPlaylist(playlist);
        entry.setIdSong(song);
        db.insetSong(entry);
    }

    @Test
    public void countsAndSongListsArePerPlaylist() {
        Host.emptyData();
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        int road = db.inserPlayList(new PlayListStruct(-1, "Road"));
        int quiet = db.inserPlayList(new PlayListStruct(-1, "Quiet"));
        addSong(db, road, 7);
        addSong(db, road, 3);
        addSong(db, quiet, 7);

        assertEquals(2, db.getCountSongWhereIdPlayList(road));
        assertEquals(1, db.getCountSongWhereIdPlayList(quiet));
        assertEquals(0, db.getCountSongWhereIdPlayList(quiet + 1));
        ArrayList<SongsMusicStruct> songs = db.getListSongWhereIdPlaylist(road);
        assertEquals(2, songs.size());
        // Rows come back in the order they were added, 7 before 3, not sorted by song id.
        assertEquals(Long.valueOf(7), songs.get(0).getIdSong());
        assertEquals(Long.valueOf(3), songs.get(1).getIdSong());
        assertEquals(0, db.getListSongWhereIdPlaylist(quiet + 1).size());

        db.deleteMusic("tbPlayList", "id", road);
        ArrayList<PlayListStruct> left = db.getPlaylist();
        assertEquals(1, left.size());
        assertEquals("Quiet", left.get(0).getName());
    }
}
