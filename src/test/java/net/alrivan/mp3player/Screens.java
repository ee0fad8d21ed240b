package net.alrivan.mp3player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

/**
 * What a user does and sees on the screens: taps, rows and texts.
 */
public final class Screens {
    /** Three songs by two artists in two albums and two folders. */
    public static final List<String[]> SONGS = Arrays.asList(
            new String[]{"/storage/emulated/0/Music/b.mp3", "Blue Morning", "Ana Lima", "Coastline", "185000"},
            new String[]{"/storage/emulated/0/Music/h.mp3", "Harbour Lights", "Ana Lima", "Coastline", "212000"},
            new String[]{"/storage/emulated/0/Download/a.mp3", "Amber Fields", "Theo Park", "Rails", "3725000"});

    /** Whether the service's player was last given this file. */
    public static boolean plays(String path) {
        MediaPlayer player = ServiceMusicPlayer.getInstance().mediaPlayer;
        return shadowOf(player).getDataSource().equals(DataSource.toDataSource(path)) && player.isPlaying();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a tab of ContentsFragment by its title. */
    public static void openTab(MainActivity activity, String title) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (pager.getAdapter().getPageTitle(i).equals(title)) {
                pager.setCurrentItem(i);
            }
        }
        idle();
    }

    /** The shown list of the given id: the one on the top screen or the current tab. */
    public static RecyclerView list(MainActivity activity, int id) {
        idle();
        return (RecyclerView) activity.findViewById(id);
    }

    public static void tapRow(RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of one view of every row laid out, in order. */
    public static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
            }
        }
        return texts;
    }

    /** Whether the row shows the playing song's colour in its view nameId. */
    public static boolean marked(RecyclerView list, int position, int nameId) {
        TextView name = (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(nameId);
        return name.getCurrentTextColor() == list.getResources().getColor(R.color.colorAccent);
    }

    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static AlertDialog openCreateDialog(MainActivity activity) {
        openTab(activity, "PLAYLIST");
        tap(activity, R.id.lnl_fragment__cretate_playlist);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Creates a playlist of the tracks rows given, ending on its detail screen. */
    public static void createPlaylist(MainActivity activity, String name, Integer... rows) {
        AlertDialog dialog = openCreateDialog(activity);
        editText(dialog.getWindow().getDecorView()).setText(name);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView tracks = list(activity, R.id.rcv_fragment_songs__songs);
        for (int row : rows) {
            tap(tracks.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_tem_song));
        }
        tap(activity, R.id.btn_main__done);
    }
}
