package net.alrivan.mp3player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
}
