package net.alrivan.mp3player.adapter;

import android.widget.CompoundButton;

/**
 * Copies a checkbox change into the song at the holder's current adapter position.
 */
class SongCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SongViewHolder holder;
    final SongAdapter adapter;

    SongCheckListener(SongViewHolder songViewHolder, SongAdapter songAdapter) {
        this.holder = songViewHolder;
        this.adapter = songAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The box and isChecked hold the same new state. During a bind, the write goes to the row
        // being bound.
        if (this.holder.checkBox.isChecked()) {
            this.holder.adapter.songs.get(this.holder.getAdapterPosition()).setCheckrd(true);
        } else {
            this.holder.adapter.songs.get(this.holder.getAdapterPosition()).setCheckrd(false);
        }
    }
}
