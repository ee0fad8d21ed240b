/*
 * Holds an artist's name, id, song count and album count, and flattens them into an Android Parcel
 * and back in a fixed order: name, id, song count, album count.
 */
package net.alrivan.mp3player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArtistMusicStruct implements Parcelable
{
    private String strArtist;
    private long idArtists;
    private long numberSongOfArtist;
    private long numberAlbumOfArtist;

    public ArtistMusicStruct() {
        // Starts the name as an empty string, so getStrArtist returns non-null until a setter
        // stores null.
        this.strArtist = "";
    }

    public String getStrArtist() {
        return this.strArtist;
    }

    public void setStrArtist(String str) {
        this.strArtist = str;
    }

    public long getIdArtists() {
        return idArtists;
    }

    public void setIdArtists(long idArtists) {
        this.idArtists = idArtists;
    }

    public long getNumberSongOfArtist() {
        return numberSongOfArtist;
    }

    public void setNumberSongOfArtist(long numberSongOfArtist) {
        this.numberSongOfArtist = numberSongOfArtist;
    }

    public long getNumberAlbumOfArtist() {
        return numberAlbumOfArtist;
    }

    public void setNumberAlbumOfArtist(long numberAlbumOfArtist) {
        this.numberAlbumOfArtist = numberAlbumOfArtist;
    }

    /**
     * Must read in exactly the order writeToParcel writes. The three longs are read by position,
     * so swapping two writes would swap the counts without any error.
     */
    protected ArtistMusicStruct(Parcel in) {
        strArtist = in.readString();
        idArtists = in.readLong();
        numberSongOfArtist = in.readLong();
        numberAlbumOfArtist = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(strArtist);
        parcel.writeLong(idArtists);
        parcel.writeLong(numberSongOfArtist);
        parcel.writeLong(numberAlbumOfArtist);
    }

    /**
     * Android looks this field up by name to rebuild ArtistMusicStruct instances from a Parcel.
     */
    public static final Creator<ArtistMusicStruct> CREATOR = new Creator<ArtistMusicStruct>() {
        @Override
        public ArtistMusicStruct createFromParcel(Parcel in) {
            return new ArtistMusicStruct(in);
        }

        @Override
        public ArtistMusicStruct[] newArray(int size) {
            return new ArtistMusicStruct[size];
        }
    };
}
