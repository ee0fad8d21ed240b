/*
 * Runs when the service's player has finished preparing. It sets the shared isSeeking flag, then
 * posts the service's current position and song to the event bus. It posts four events, and the
 * position goes out under three different index event names.
 */
package net.alrivan.mp3player.service;

import android.media.MediaPlayer;

import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.model.EventModel;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final ServiceMusicPlayer service;

    PreparedListener(ServiceMusicPlayer serviceMusicPlayer) {
        service = serviceMusicPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        PlaybackState.isSeeking = true;
        service.eventBus.post(new EventModel("ACTION_CURRENT_INDEXT", service.songPosition));
        service.eventBus.post(new EventModel("ACTION_SONG_CURRENT", service.currentSong));
        service.eventBus.post(new EventModel("ACTION_CURRENT_INDEX_PLAYLIST", service.songPosition));
        service.eventBus.post(new EventModel("ACTION_CURRENT_INDEX_ALBUM", service.songPosition));
    }
}
