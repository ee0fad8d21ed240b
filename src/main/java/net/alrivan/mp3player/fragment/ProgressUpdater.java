/*
 * Reads the media player's current position into the fragment, then updates the elapsed label and
 * the seek bar. It reposts itself on the fragment's handler, a loop ended only by removeCallbacks.
 */
package net.alrivan.mp3player.fragment;

/**
 * Refreshes the elapsed time and seek bar every 100 ms.
 */
class ProgressUpdater implements Runnable {
    final PlaySongFragment fragment;

    ProgressUpdater(PlaySongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.currentPosition = this.fragment.player.mediaPlayer.getCurrentPosition();
        this.fragment.updateElapsedText();
        this.fragment.seekBar.setProgress((int) this.fragment.currentPosition);
        this.fragment.handler.postDelayed(this, 100);
    }
}
