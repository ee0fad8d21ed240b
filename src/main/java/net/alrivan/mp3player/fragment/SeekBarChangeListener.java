/*
 * Seeks only when the user lifts a finger, using the bar's final progress in milliseconds, so a
 * drag causes a single seek and not one per step.
 */
package net.alrivan.mp3player.fragment;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlaySongFragment fragment;

    SeekBarChangeListener(PlaySongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.player.mediaPlayer.seekTo(this.fragment.seekBar.getProgress());
        this.fragment.updateElapsedText();
    }
}
