/*
 * Lists saved playlists from the database in a RecyclerView and lets the user create a playlist
 * through a dialog, open one with a tap, or delete one after a long press and confirmation. The
 * package's listener classes read and change playlists, adapter, dbManager, navigator and
 * selectionListener directly. An ACTION_RELOAD_DATA event reads the list from the database again
 * and hands it to the adapter. onAttach casts the host context to FragmentNavigator, Refreshable
 * and SelectionListener, so a host that lacks any of them throws ClassCastException.
 */
package net.alrivan.mp3player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.adapter.PlaylistAdapter;
import net.alrivan.mp3player.listener.FragmentNavigator;
import net.alrivan.mp3player.listener.Refreshable;
import net.alrivan.mp3player.listener.SelectionListener;
import net.alrivan.mp3player.click.ItemClickSupport;
import net.alrivan.mp3player.model.DBManager;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.PlayListStruct;
import net.alrivan.mp3player.views.CreatePlaylistDialog;

public class PlaylistsFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = new DBManager(getActivity());
        // Playlists are read once when the fragment is created, the first point where it has its
        // activity. Later changes arrive through the reload event.
        playlists = dbManager.getPlaylist();
        // Events are received from here until onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frm_playlists, container, false);
        initViews();
        return rootView;
    }

    private LinearLayout createPlaylistButton;
    private RecyclerView playlistView;

    private void initViews() {
        createPlaylistButton = (LinearLayout) rootView.findViewById(R.id.lnl_fragment__cretate_playlist);
        playlistView = (RecyclerView) rootView.findViewById(R.id.rcv_fragment_playlist__playlists);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // changes to the items skip a full relayout.
        playlistView.setHasFixedSize(true);
        adapter = new PlaylistAdapter(getActivity());
        adapter.setPlaylists(playlists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        playlistView.setLayoutManager(linearLayoutManager);
        playlistView.setAdapter(adapter);
        createPlaylistButton.setOnClickListener(this);
        // A tap opens the playlist's detail screen, and a long press asks whether to delete it.
        ItemClickSupport click = new ItemClickSupport(playlistView);
        click.setOnItemClickListener(new PlaylistClickListener(this));
        click.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnl_fragment__cretate_playlist:
                // This fragment's list is not changed here. It updates only when an
                // ACTION_RELOAD_DATA event arrives.
                CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(getActivity());
                createPlaylistDialog.show();
                break;
        }
    }

    PlaylistAdapter adapter;

    @Subscribe
    public void onEven(EventModel eventModel) {
        switch (eventModel.getEvent()) {
            case "ACTION_RELOAD_DATA":
                // The field itself is replaced, and the listeners read fragment.playlists at click
                // time, so they use the new list.
                playlists = dbManager.getPlaylist();
                adapter.setPlaylists(playlists);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    DBManager dbManager;
    ArrayList<PlayListStruct> playlists;


    /**
     * The position is captured when the dialog is built and used unchanged when Yes is pressed.
     */
    final void confirmDeletePlaylist(final int position) {
        AlertDialog.Builder confirmDeletePlaylist = new AlertDialog.Builder(getActivity(), R.style.AppThemeAlerDialog);
        confirmDeletePlaylist.setMessage("Delete playlist ? ");
        confirmDeletePlaylist.setPositiveButton("Yes", new DeletePlaylistListener(this, position));
        confirmDeletePlaylist.setNegativeButton("Cancel", new CancelClickListener(this));
        confirmDeletePlaylist.show();
    }

    FragmentNavigator navigator;
    SelectionListener selectionListener;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Each cast fails with ClassCastException if the host lacks that interface. refresh is
        // called on every attach.
        navigator = ((FragmentNavigator) activity);
        ((Refreshable) activity).refresh();
        selectionListener = (SelectionListener) activity;

    }
}
