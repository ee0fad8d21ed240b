/*
 * Pauses the service's playback when a call rings or is answered, and resumes it when the line
 * goes idle. It resumes only if the call caused the pause, which the service's pausedByCall flag
 * records between the two branches.
 */
package net.alrivan.mp3player.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final ServiceMusicPlayer service;

    CallStateListener(ServiceMusicPlayer serviceMusicPlayer) {
        service = serviceMusicPlayer;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.mediaPlayer != null) {
                    // Only this class sets pausedByCall to true, so music the user paused is not
                    // restarted when a call ends.
                    if (service.pausedByCall) {
                        service.pausedByCall = false;
                        service.playCurrent();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                if (service.isPlaying()) {
                    service.pause();
                    service.pausedByCall = true;
                }
                break;
            default:
                break;
        }
    }
}
