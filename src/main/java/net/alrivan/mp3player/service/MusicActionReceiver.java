/*
 * Turns the broadcasts sent by the playback notification's buttons into calls on the service.
 * Play, next, previous and body clicks each map to one service method. Close is the exception: it
 * clears playingFlag, resets the app's play image, pauses and removes notification 10000, then
 * clears the shared notificationManager.
 */
package net.alrivan.mp3player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.alrivan.mp3player.R;

class MusicActionReceiver extends BroadcastReceiver{
    final ServiceMusicPlayer service;

    MusicActionReceiver(ServiceMusicPlayer serviceMusicPlayer) {
        service = serviceMusicPlayer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = intent.getAction();
        // Only the five actions registered in ServiceMusicPlayer.onCreate reach this receiver, and
        // each one has a case here.
        switch (status) {
            case "musicplayer.click_notification_music_galaxy":
                service.openMainActivity(service);
                break;
            case "NEXT_SONG":
                service.playNext();
                break;

            case "PLAY_SONG":
                service.togglePlayPause();
                break;

            case "PREVIOUS_SONG":
                service.playPrevious();
                break;

            case "musicplayer.close_notification_music_galaxy":
                Log.i("Close", "Pause");
                ServiceMusicPlayer.playingFlag = false;
                if (service.imageViewRef.get() != null) {
                    service.imageViewRef.get().setImageResource(R.drawable.ic_play);
                }

                // Above ICE_CREAM_SANDWICH_MR1 it pauses and cancels here and ignores any failure
                // from cancel; older systems use pauseAndHideNotification, which does both.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    service.pause();
                    try {
                        ServiceMusicPlayer.notificationManager.cancel(10000);
                    } catch (Exception ex) {

                    }
                } else {
                    service.pauseAndHideNotification();
                }
                // With this null, togglePlayPause stops re-posting the notification until
                // playCurrent shows a new one.
                ServiceMusicPlayer.notificationManager = null;
                break;
        }
    }
}
