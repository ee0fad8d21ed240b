/*
 * Seeks the player to the bar's progress on a click, then redraws the label from the fragment's
 * stored position.
 */
package net.alrivan.mp3player.fragment;

import android.view.View;

class SeekBarClickListener implements View.OnClickListener {
    final PlaySongFragment fragment;

    SeekBarClickListener(PlaySongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.player.mediaPlayer.seekTo(this.fragment.seekBar.getProgress());
        this.fragment.updateElapsedText();
    }
}
