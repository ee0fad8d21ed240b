package net.alrivan.mp3player.service;

import android.media.MediaPlayer;

import java.util.Random;

import net.alrivan.mp3player.common.PlaybackState;
import net.alrivan.mp3player.model.EventModel;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final ServiceMusicPlayer service;

    CompletionListener(ServiceMusicPlayer serviceMusicPlayer) {
        service = serviceMusicPlayer;
    }

    /**
     * Only acts while playerState still says playing. isRepeat replays the same track, isShuffle
     * jumps to a random track, and otherwise playback moves on in order. At
     * the last song nextSong does nothing, so playback ends there.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (service.isPlaying()) {
            if (PlaybackState.isRepeat) {
                service.stop();
                service.playCurrent();
            } else if (PlaybackState.isShuffle) {
                Random r = new Random();
                // nextSong() advances by one, so start just before the drawn index
                service.songPosition = r.nextInt(service.songList.size()) - 1;
                service.nextSong();
            } else {
                service.nextSong();
                service.eventBus.post(new EventModel("ACTION_CURRENT_INDEXT", service.songPosition));
                service.eventBus.post(new EventModel("ACTION_SONG_CURRENT", service.currentSong));
            }
        }
    }
}
