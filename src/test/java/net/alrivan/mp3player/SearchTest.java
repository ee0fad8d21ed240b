/*
 * Exercises the search box and the quick side bar on the tracks list. Search text changes both the
 * rows shown and the songs the service steps through, and clearing it restores the full list; the
 * side bar turns a touch height into a letter, shows it in a tips view and scrolls to that
 * letter's first row.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typingFiltersTracksAndTheServiceAndClearingBringsAllBack() throws Exception {
        MainActivity activity = Host.install(Screens.SONGS).get();
        EditText search = (EditText) activity.findViewById(R.id.edt_main__search);
        Screens.tapRow(Screens.list(activity, R.id.rcv_fragment_songs__songs), 2);

        // The playing song keeps its place in the shortened list: previous plays the row above.
        search.setText("o");
        RecyclerView tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        // With o the list keeps Blue Morning and Harbour Lights, so Harbour Lights, started from
        // row 2 of the full list, is now row 1 and previous lands on row 0.
        activity.sendBroadcast(new Intent("PREVIOUS_SONG"));
        Screens.idle();
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));
        assertTrue(Screens.marked(tracks, 0, R.id.txv_item_song__name));

        // Lowercase mor still matches Morning, so the match ignores case.
        search.setText("mor");
        tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        assertEquals(Collections.singletonList("Blue Morning"), Screens.column(tracks, R.id.txv_item_song__name));
        Screens.tapRow(tracks, 0);
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));

        // With no row left, the header tap shows a toast instead of playing.
        search.setText("zzz");
        Screens.tap(activity, R.id.lnl_fragment__header);
        assertEquals("Not Track.", ShadowToast.getTextOfLatestToast());

        search.setText("");
        tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        assertEquals(Arrays.asList("Amber Fields", "Blue Morning", "Harbour Lights"),
                Screens.column(tracks, R.id.txv_item_song__name));
        // Blue Morning, started from the search, is row 1 again in the full list, so next moves to
        // Harbour Lights.
        activity.sendBroadcast(new Intent("NEXT_SONG"));
        Screens.idle();
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
    }

    @Test
    public void touchingALetterShowsItAndScrollsToItsFirstTrack() throws Exception {
        List<String[]> songs = new ArrayList<>();
        // Two songs per letter give 52 rows in title order, so the first T row is 19 × 2 = 38.
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            for (int i = 1; i <= 2; i++) {
                songs.add(new String[]{"/sdcard/Music/" + letter + i + ".mp3", letter + " song " + i, "X", "Y", "1000"});
            }
        }
        MainActivity activity = Host.install(songs).get();
        RecyclerView tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        LinearLayoutManager layout = (LinearLayoutManager) tracks.getLayoutManager();
        // Row 38 is not laid out before the touch.
        assertTrue(layout.findLastVisibleItemPosition() < 38);

        View bar = activity.findViewById(R.id.quick_side_bar);
        View tips = activity.findViewById(R.id.quickSideBarTipsView);
        long now = SystemClock.uptimeMillis();
        // The bar's height is split into 27 equal slots and the touch lands in the middle of slot
        // 19, counting A as slot 0.
        float y = bar.getHeight() * ('T' - 'A' + 0.5f) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        Screens.idle();
        assertEquals("T", Screens.text(activity, R.id.quickSideBarTipsView));
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertTrue(layout.findFirstVisibleItemPosition() <= 38 && layout.findLastVisibleItemPosition() >= 38);
        // Row 39, the second T song, reports the character code of T as its section.
        assertEquals('T', ((SectionIndexer) tracks.getAdapter()).getSectionForPosition(39));

        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the tips view again.
        assertEquals(View.INVISIBLE, tips.getVisibility());
    }
}
