/*
 * Orders songs by name for SongAdapter.sortSongs.
 */
package net.alrivan.mp3player.adapter;

import java.util.Comparator;

import net.alrivan.mp3player.model.SongsMusicStruct;

class SongNameComparator implements Comparator<SongsMusicStruct> {
    final SongAdapter adapter;

    SongNameComparator(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    public int compareBySongName(SongsMusicStruct songsMusicStruct, SongsMusicStruct songsMusicStruct2) {
        // String.compareTo is case-sensitive and compares char codes, so "Zed" ('Z' is 90) sorts
        // before "bee" ('b' is 98). A null name throws.
        return songsMusicStruct.getNameSong().compareTo(songsMusicStruct2.getNameSong());
    }

    @Override
    public int compare(SongsMusicStruct song1, SongsMusicStruct song2) {
        return compareBySongName(song1, song2);
    }
}
