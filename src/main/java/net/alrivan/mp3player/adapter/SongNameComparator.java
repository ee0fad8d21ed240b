package net.alrivan.mp3player.adapter;

import java.util.Comparator;

import net.alrivan.mp3player.model.SongsMusicStruct;

/**
 * Orders songs by name with String.compareTo, which is case-sensitive: "Zed" sorts before "apple".
 */
class SongNameComparator implements Comparator {
    final SongAdapter adapter;

    SongNameComparator(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    public int compareBySongName(SongsMusicStruct songsMusicStruct, SongsMusicStruct songsMusicStruct2) {
        return songsMusicStruct.getNameSong().compareTo(songsMusicStruct2.getNameSong());
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareBySongName((SongsMusicStruct) obj, (SongsMusicStruct) obj2);
    }
}
