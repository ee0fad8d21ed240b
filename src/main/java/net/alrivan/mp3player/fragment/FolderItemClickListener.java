/*
 * Opens the song list of a tapped folder. It builds a DetailFragment whose arguments hold that
 * folder and tab 5, and shows it through the host activity's navigator.
 */
package net.alrivan.mp3player.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.alrivan.mp3player.R;
import net.alrivan.mp3player.click.OnItemClickListener;
import net.alrivan.mp3player.common.PlaybackState;

class FolderItemClickListener implements OnItemClickListener {

    final FolderListFragment fragment;

    FolderItemClickListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    // Opens the detail screen in folder mode (tab 5)
    @Override
    public void onItemClick(RecyclerView parent, int position, View view, RecyclerView.ViewHolder holder) {
        DetailFragment frgDetailAlbum = new DetailFragment();
        Bundle bundle = new Bundle();
        // position indexes the same folders list the adapter was given, so the parcel is the
        // folder that was tapped.
        bundle.putParcelable("FOLDER", this.fragment.folders.get(position));
        bundle.putInt("INDEXT_TAB_FRG", 5);
        frgDetailAlbum.setArguments(bundle);
        // Shows the detail screen in R.id.main_content. The same tag string is then written to
        // PlaybackState.currentFragmentTag.
        fragment.navigator.showFragment(this.fragment.getActivity(), R.id.main_content, frgDetailAlbum, "FRG_DETAIL_ALBUM", "FRG_CONTET", true);
        PlaybackState.currentFragmentTag = "FRG_DETAIL_ALBUM";
        // Tells the host activity that the detail screen is now showing, through the
        // SelectionListener captured in FolderListFragment.onAttach.
        this.fragment.folderCallback.onShow();
    }
}
