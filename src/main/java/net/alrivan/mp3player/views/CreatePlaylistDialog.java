/*
 * show builds a new dialog with a fresh EditText, and the OK callback reads that field, so show
 * must run before onClick. A confirmed name is inserted through DBManager, the returned id becomes
 * PlaybackState's current playlist with isUpdating set, and then a tab change and a reload are
 * posted on the bus.
 */
package net.alrivan.mp3player.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.EvenChangeTab;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.PlayListStruct;

/**
 * Asks a playlist name. OK stores the playlist, makes it the current one and turns the tracks tab
 * to picking songs for it; Cancel only closes.
 */
public class CreatePlaylistDialog implements DialogInterface.OnClickListener {
    private Context context;
    private EditText nameText;

    public CreatePlaylistDialog(Context context) {
        this.context = context;
    }

    public void show() {
        nameText = new EditText(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppThemeAlerDialog);
        builder.setTitle("Create playlist");
        builder.setView(nameText);
        builder.setPositiveButton("OK", this);
        // Cancel has no listener, so only OK reaches onClick, which never checks which.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty name is not rejected here and is stored as typed.
        String name = nameText.getText().toString();
        // The struct goes in with id -1; the current playlist is rebuilt with the id the insert
        // returns.
        int id = new DBManager(context).inserPlayList(new PlayListStruct(-1, name));
        PlaybackState.currentPlaylist = new PlayListStruct(id, name);
        PlaybackState.isUpdating = true;
        EventBus.getDefault().post(new EvenChangeTab(PlaybackState.currentPlaylist, "PLALIST_FRAGMENT"));
        EventBus.getDefault().post(new EventModel("ACTION_RELOAD_DATA"));
    }
}
