/*
 * Cancels the dialog whose button was pressed, which runs that dialog's cancel listener, if any,
 * and dismisses it.
 */
package net.alrivan.mp3player.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PlaylistsFragment playlistsFragment;

    CancelClickListener(PlaylistsFragment playlistsFragment) {

        this.playlistsFragment = playlistsFragment;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

    }
}
