/*
 * Finishes adding checked songs to a playlist when the "DONE_SELECTED" broadcast arrives. It takes
 * the checked songs from SongsFragment's adapter and stores each under the current playlist in the
 * database. It then opens PlaylistDetailFragment with those songs and refreshes the list.
 * SongsFragment registers it for this action and for "ACTION_SONG_CURRENT", which matches no case
 * here.
 */
package net.alrivan.mp3player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.model.EventModel;
import net.alrivan.mp3player.model.SongsMusicStruct;

class DoneSelectedReceiver extends BroadcastReceiver {
    final SongsFragment songsFragment;

    DoneSelectedReceiver(SongsFragment songsFragment){
        this.songsFragment = songsFragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast with a null action makes this switch throw NullPointerException.
        switch (intent.getAction()) {

            case "DONE_SELECTED": {

                final ArrayList<SongsMusicStruct> listSong = songsFragment.songsAdapter.getCheckedSongs();

                final PlaylistDetailFragment playlistDetailFragment = new PlaylistDetailFragment();

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("LIST_SONG_CHECKED", listSong);
                playlistDetailFragment.setArguments(bundle);
                PlaybackState.isUpdating = false;
                songsFragment.playlistCallback.onPlaylistSelected(PlaybackState.currentPlaylist);


                for (int i = 0; i < listSong.size(); i++) {

                    // Requires PlaybackState.currentPlaylist to be set. Three checked songs with
                    // playlist id 7 give three inserts, each carrying id 7; with none checked,
                    // nothing is stored but the screen still changes.
                    listSong.get(i).setIdPlaylist(PlaybackState.currentPlaylist.getId());
                    songsFragment.dbManager.insetSong(listSong.get(i));
                }


                songsFragment.navigator.showFragment(songsFragment.getActivity(), R.id.main_content, playlistDetailFragment, "FRG_DETAIL_PLAYLIST", "FRG_CONTET", true);
                PlaybackState.currentFragmentTag = "FRG_DETAIL_PLAYLIST";
                songsFragment.songsAdapter.notifyDataSetChanged();
                songsFragment.eventBus.post(new EventModel("ACTION_RELOAD_DATA"));

                break;
            }
        }
    }
}
