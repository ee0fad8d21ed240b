/*
 * Unit checks of MediaLibrary's folder naming and grouping and of TimeFormatter's duration text.
 * The grouping test reads songs through a MediaStoreProvider stub that Host fills row by row.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;
import host.MediaStoreProvider;
import net.alrivan.mp3player.click.TimeFormatter;
import net.alrivan.mp3player.media.MediaLibrary;
import net.alrivan.mp3player.model.FolderMusicStruct;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void folderNamesAndPaths() {
        assertEquals("Music", MediaLibrary.getFolderName("/storage/emulated/0/Music/a.mp3"));
        // A file directly under /storage/emulated/0 is named "External Storage", and a bare file
        // name with no directory gives "<unknown>".
        assertEquals("External Storage", MediaLibrary.getFolderName("/storage/emulated/0/a.mp3"));
        assertEquals("<unknown>", MediaLibrary.getFolderName("a.mp3"));
        assertEquals("/storage/emulated/0/Music", MediaLibrary.getFolderPath("/storage/emulated/0/Music/a.mp3"));
    }

    @Test
    public void foldersCountTheirSongsInTheOrderOfTheirFirstTitle() {
        // Registers the stub under the "media" authority so the library's queries read the songs
        // added below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Host.addSong("/sdcard/Music/b.mp3", "B", "X", "Y", 1000);
        Host.addSong("/sdcard/Download/c.mp3", "C", "X", "Y", 1000);
        Host.addSong("/sdcard/Music/a.mp3", "A", "X", "Y", 1000);
        Host.addSong("/sdcard/Old/Music/d.mp3", "D", "X", "Y", 1000);
        Host.addSong("/sdcard/Rock/e.mp3", "E", "X", "Y", 1000);

        ArrayList<FolderMusicStruct> folders = MediaLibrary.getFolders(RuntimeEnvironment.getApplication());
        // Five songs give three folders because /sdcard/Old/Music joins Music by name: Music holds
        // 3 (b, a and d), Download 1 and Rock 1.
        assertEquals(3, folders.size());
        assertEquals("Music", folders.get(0).getNameFolder());
        assertEquals("/sdcard/Music", folders.get(0).getPath());
        assertEquals(3, folders.get(0).getNumberSongOfFolder());
        assertEquals("Download", folders.get(1).getNameFolder());
        assertEquals(1, folders.get(1).getNumberSongOfFolder());
        // A second directory named Music joins the first; the next folder keeps its own path.
        assertEquals("/sdcard/Rock", folders.get(2).getPath());
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAndPadSeconds() {
        // Milliseconds to text: 65000 is 1 min 5 s, "1:05"; 3725000 is 1 h 2 min 5 s, "1:2:05",
        // where minutes stay unpadded and only seconds get two digits.
        assertEquals("1:05", TimeFormatter.formatDuration(65000));
        assertEquals("0:00", TimeFormatter.formatDuration(0));
        assertEquals("1:2:05", TimeFormatter.formatDuration(3725000));
        assertEquals("10:30", TimeFormatter.formatDuration(630000));
    }
}
