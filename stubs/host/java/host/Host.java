/*
 * The host's part of a start under Robolectric, used by the start and the tests only: what a device
 * does at install and launch. It lays out the app's data folder, fills the media-store stand-in and
 * tells Robolectric's ShadowMediaPlayer each file's duration, launches MainActivity and starts the
 * service it asked for, or hands the start to the running one (Robolectric only records
 * startService).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import net.alrivan.mp3player.activities.MainActivity;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.service.ServiceMusicPlayer;

public final class Host {

    /** A fresh install: empty data folder and media store, then the songs, then the launch. */
    public static ActivityController<MainActivity> install(List<String[]> songs) throws Exception {
        emptyData();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String[] song : songs) {
            addSong(song[0], song[1], song[2], song[3], Long.parseLong(song[4]));
        }
        return launch();
    }

    /** The app's data folder as an install leaves it: there and empty. */
    public static void emptyData() {
        File appData = new File(Environment.getDataDirectory(), "data/"
                + RuntimeEnvironment.getApplication().getPackageName());
        delete(appData);
        appData.mkdirs();
    }

    public static void addSong(String path, String title, String artist, String album, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo((int) duration, 0));
    }

    /** A new process: static state cleared, the activity launched and its service started. */
    public static ActivityController<MainActivity> launch() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (Field flag : PlaybackState.class.getFields()) {
            if (flag.getType() == boolean.class) {
                flag.setBoolean(null, false);
            }
        }
        Field service = ServiceMusicPlayer.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
        return open();
    }

    /**
     * The launcher or the notification opening MainActivity: a service it starts is created if
     * none runs, and a running one gets only the start command.
     */
    public static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent != null) {
            // As on a device, the service's create and start command both run before the main
            // thread's next message, here the activity's fragment transaction.
            ServiceMusicPlayer service = ServiceMusicPlayer.getInstance();
            if (service == null) {
                service = Robolectric.buildService(ServiceMusicPlayer.class, intent).get();
                service.onCreate();
            }
            service.onStartCommand(intent, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
