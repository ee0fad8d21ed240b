/*
 * Drives the playlist screens through MainActivity as a user would, on a fresh install of
 * Screens.SONGS: creating a playlist by ticking tracks rows, opening and playing it, the empty
 * case, the delete confirmation and a relaunch. Each step taps a view and idles the main looper
 * through Screens, so the rows read back show the state that tap left.
 */
package net.alrivan.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Each test starts from an emptied data folder and a media store holding the three songs,
        // so no playlist from an earlier test remains.
        controller = Host.install(Screens.SONGS);
        activity = controller.get();
    }

    private RecyclerView playlists() {
        // Every call reselects the PLAYLIST tab and idles before the lookup, so it can be called
        // again after a dialog or a back press.
        Screens.openTab(activity, "PLAYLIST");
        return Screens.list(activity, R.id.rcv_fragment_playlist__playlists);
    }

    @Test
    public void createPicksSongsOnTracksAndOpensTheNewPlaylist() {
        // Cancelling the create dialog must leave no playlist behind.
        Screens.tap(Screens.openCreateDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, playlists().getAdapter().getItemCount());

        AlertDialog dialog = Screens.openCreateDialog(activity);
        Screens.editText(dialog.getWindow().getDecorView()).setText("Road");
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView tracks = Screens.list(activity, R.id.rcv_fragment_songs__songs);
        assertTrue(tracks.isShown());
        // Tracks rows are sorted by title, so row 0 is Amber Fields, row 1 Blue Morning and row 2
        // Harbour Lights; while picking, each row shows its checkbox and tapping the row itself
        // must not start playback.
        View checkBox = tracks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_tem_song);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        Screens.tapRow(tracks, 2);
        assertFalse(ServiceMusicPlayer.getInstance().isPlaying());

        Screens.tap(checkBox);
        // Harbour Lights is ticked before Amber Fields, yet the detail list shows Amber Fields
        // first: the playlist follows the tracks order, not the order of ticks.
        Screens.tap(tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_tem_song));
        Screens.tap(activity, R.id.btn_main__done);
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_playlist__songs);
        assertEquals(Arrays.asList("Amber Fields", "Harbour Lights"), Screens.column(songs, R.id.txv_item_song__name));
        assertEquals("Shuffle 2 song", Screens.text(activity, R.id.txv_frg_detail_playlist__shuffle));

        activity.onBackPressed();
        RecyclerView list = playlists();
        assertEquals(Collections.singletonList("Road"), Screens.column(list, R.id.tv_frg_playlist__name));
        assertEquals(Collections.singletonList("2 tracks"), Screens.column(list, R.id.tv_frg_playlist__count_song));
    }

    @Test
    public void aPlaylistOpensAndPlaysItsSongs() {
        // Rows 1 and 2 give Blue Morning and Harbour Lights.
        Screens.createPlaylist(activity, "Road", 1, 2);
        activity.onBackPressed();
        Screens.tapRow(playlists(), 0);
        RecyclerView songs = Screens.list(activity, R.id.rcv_frg_detail_playlist__songs);
        assertEquals(Arrays.asList("Blue Morning", "Harbour Lights"), Screens.column(songs, R.id.txv_item_song__name));

        Screens.tapRow(songs, 1);
        assertTrue(Screens.plays("/storage/emulated/0/Music/h.mp3"));
        TextView name = (TextView) songs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txv_item_song__name);
        assertEquals(activity.getResources().getColor(R.color.colorAccent), name.getCurrentTextColor());

        // The header tap is expected to start b.mp3, the playlist's first song.
        Screens.tap(activity, R.id.lnl_detail_playlist__header);
        assertTrue(Screens.plays("/storage/emulated/0/Music/b.mp3"));
    }

    @Test
    public void anEmptyPlaylistSaysNotTrack() {
        // With no rows given the playlist is created empty, and the header then shows a toast
        // instead of playing.
        Screens.createPlaylist(activity, "Empty");
        assertEquals("Shuffle 0 song", Screens.text(activity, R.id.txv_frg_detail_playlist__shuffle));
        Screens.tap(activity, R.id.lnl_detail_playlist__header);
        assertEquals("Not Track.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() {
        Screens.createPlaylist(activity, "Road", 0);
        activity.onBackPressed();
        playlists().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete playlist ? ", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Screens.tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Only the positive button deletes; the later check through a new DBManager shows the row
        // gone from storage, not just from the list.
        assertEquals(1, playlists().getAdapter().getItemCount());

        playlists().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, playlists().getAdapter().getItemCount());
        assertEquals(0, new DBManager(activity).getPlaylist().size());
    }

    @Test
    public void playlistsSurviveARestart() throws Exception {
        Screens.createPlaylist(activity, "Road", 0, 1);
        // The activity and service are torn down, then Host.launch clears static state and opens a
        // new activity without emptying the data folder, so the count comes from stored data.
        controller.pause().stop().destroy();
        ServiceMusicPlayer.getInstance().onDestroy();
        activity = Host.launch().get();
        assertEquals(Collections.singletonList("2 tracks"), Screens.column(playlists(), R.id.tv_frg_playlist__count_song));
    }
}
