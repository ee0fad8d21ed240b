/*
 * Opens the detail screen for a tapped artist row. The artist at that position goes to a new
 * DetailFragment under "ARTIST", and the host navigator shows it. The shared screen tag is then
 * updated, and the selection callback's onDismiss is called.
 */
package net.alrivan.mp3player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class ArtistClickListener implements OnItemClickListener {
    final ArtistsFragment artistsFragment;

    ArtistClickListener(ArtistsFragment artistsFragment){
        this.artistsFragment = artistsFragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder viewHolder) {

        final DetailFragment detailFragment = new DetailFragment();

        Bundle bundle = new Bundle();
        // Position must index ArtistsFragment.artists, the list given to the adapter in its
        // setupList.
        bundle.putParcelable("ARTIST",artistsFragment.artists.get(position));
        bundle.putInt("INDEXT_TAB_FRG", 4);
        detailFragment.setArguments(bundle);
        artistsFragment.navigator.showFragment(artistsFragment.getActivity(), R.id.main_content, detailFragment, "FRG_DETAIL_ALBUM","FRG_CONTET",true);
        PlaybackState.currentFragmentTag = "FRG_DETAIL_ALBUM";
        artistsFragment.artistSelectedCallback.onDismiss();
    }
}
