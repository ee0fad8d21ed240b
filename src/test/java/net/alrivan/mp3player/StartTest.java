/*
 * Checks what a fresh launch shows before any tap: five tabs, the pager on TRACKS, the tracks
 * sorted by title, and the current song's name and artist.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheTabsOnTracksAndTheCurrentSong() throws Exception {
        MainActivity activity = Host.install(Screens.SONGS).get();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabMenu);
        assertEquals(5, tabs.getTabCount());
        assertEquals("PLAYLIST", tabs.getTabAt(0).getText());
        assertEquals("FOLDER", tabs.getTabAt(4).getText());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        assertEquals("TRACKS", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // Rows are in title order, not in the order of Screens.SONGS, which starts with Blue
        // Morning.
        assertEquals(Arrays.asList("Amber Fields", "Blue Morning", "Harbour Lights"),
                Screens.column(Screens.list(activity, R.id.rcv_fragment_songs__songs), R.id.txv_item_song__name));
        // With nothing played yet, the current song is the first row, Amber Fields by Theo Park.
        assertEquals("Amber Fields", Screens.text(activity, R.id.txv_main__name));
        assertEquals("Theo Park", Screens.text(activity, R.id.txv_main__artist));
    }
}
