/*
 * Plain holder that pairs a composer name with a song count. It is not Parcelable, and the count
 * defaults to 0 until it is set.
 */
package net.alrivan.mp3player.model;

public class ComposerMusicStruct {
    private String  nameComposer;
    private int numberSongOfComposer;

    public String getNameComposer() {
        return nameComposer;
    }

    public int getNumberSongOfComposer() {
        return numberSongOfComposer;
    }

    public void setNameComposer(String nameComposer) {
        this.nameComposer = nameComposer;
    }

    public void setNumberSongOfComposer(int numberSongOfComposer) {
        this.numberSongOfComposer = numberSongOfComposer;
    }
}
