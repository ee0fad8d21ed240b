/*
 * Declares callbacks for album or playlist selection, plus show, hide and dismiss notifications,
 * none returning a value.
 */
package net.alrivan.mp3player.listener;

import net.alrivan.mp3player.model.AlbumMusicStruct;
import net.alrivan.mp3player.model.PlayListStruct;

public interface SelectionListener {
	void onAlbumSelected(AlbumMusicStruct album);

	void onPlaylistSelected(PlayListStruct playlist);

	void onShow();

	void onHide();

	void onDismiss();
}
