package net.alrivan.mp3player.listener;

import net.alrivan.mp3player.model.AlbumMusicMusicStruct;
import net.alrivan.mp3player.model.PlayListStruct;

/**
 * Receives album and playlist picks plus show, hide and dismiss events.
 */
public interface SelectionListener {
	void onAlbumSelected(AlbumMusicMusicStruct album);

	void onPlaylistSelected(PlayListStruct playlist);

	void onShow();

	void onHide();

	void onDismiss();
}
