/*
 * Opens the detail screen for a tapped playlist. It records the playlist as
 * PlaybackState.currentPlaylist and shows PlaylistDetailFragment in main_content through the
 * activity's navigator. It then records the detail fragment's tag and passes the same playlist to
 * the activity's selection listener.
 */
package net.alrivan.mp3player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.click.OnItemClickListener;

class PlaylistClickListener implements OnItemClickListener {
    final PlaylistsFragment fragment;

    PlaylistClickListener(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View child, RecyclerView.ViewHolder holder) {
        PlaylistDetailFragment playlistDetailFragment = new PlaylistDetailFragment();
        // The position indexes the fragment's current list, which is replaced on every reload
        // event.
        PlaybackState.currentPlaylist = this.fragment.playlists.get(position);
        this.fragment.navigator.showFragment(this.fragment.getActivity(), R.id.main_content, playlistDetailFragment, "FRG_DETAIL_PLAYLIST", "FRG_CONTET", true);
        PlaybackState.currentFragmentTag = "FRG_DETAIL_PLAYLIST";
        PlaybackState.currentPlaylist = this.fragment.playlists.get(position);
        this.fragment.selectionListener.onPlaylistSelected(this.fragment.playlists.get(position));
    }
}
