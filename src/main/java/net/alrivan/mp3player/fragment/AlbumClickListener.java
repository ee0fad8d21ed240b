/*
 * Opens the album detail screen for a tapped album row. It reads the album at that position from
 * the owning AlbumsFragment and passes it to a new DetailFragment, which the host's navigator
 * swaps in. It then records the new screen tag and reports the same album to the selection
 * callback.
 */
package net.alrivan.mp3player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class AlbumClickListener implements OnItemClickListener {
    final AlbumsFragment albumsFragment;

    AlbumClickListener(AlbumsFragment albumsFragment){
        this.albumsFragment = albumsFragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder viewHolder) {

        final DetailFragment detailFragment = new DetailFragment();

        Bundle bundle = new Bundle();
        // Position must index the fragment's albums list, the same list setupList handed to the
        // adapter, so row 2 opens albums.get(2).
        bundle.putParcelable("ALBUM", albumsFragment.albums.get(position));
        bundle.putInt("INDEXT_TAB_FRG", 3);
        detailFragment.setArguments(bundle);
        albumsFragment.navigator.showFragment(albumsFragment.getActivity(), R.id.main_content, detailFragment,"FRG_DETAIL_ALBUM","FRG_CONTET",true);
        // Kept equal to the tag passed to showFragment just above, so shared state names the
        // screen now shown.
        PlaybackState.currentFragmentTag = "FRG_DETAIL_ALBUM";
        this.albumsFragment.albumSelectedCallback.onAlbumSelected(albumsFragment.albums.get(position));

    }
}
