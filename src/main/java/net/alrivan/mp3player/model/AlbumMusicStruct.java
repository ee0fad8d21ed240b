/*
 * Holds one album's id, name, URI, song count, art and artist, and carries them through an Android
 * Parcel so they can be passed between components. writeToParcel and the Parcel constructor share
 * one fixed field order, and Android rebuilds instances through CREATOR.
 */
package net.alrivan.mp3player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumMusicStruct implements Parcelable {
    private long idAlbum;
    private String uriAlbum;
    private String nameAlbum;
    /**
     * The song count is kept as text, not as a number.
     */
    private String numberSonginAlbum;
    private String albArt;

    public long getIdAlbum() {
        return idAlbum;
    }

    public void setIdAlbum(long idAlbum) {
        this.idAlbum = idAlbum;
    }

    public String getUriAlbum() {
        return uriAlbum;
    }

    public void setUriAlbum(String uriAlbum) {
        this.uriAlbum = uriAlbum;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }

    public String getNumberSonginAlbum() {
        return numberSonginAlbum;
    }

    public void setNumberSonginAlbum(String numberSonginAlbum) {
        this.numberSonginAlbum = numberSonginAlbum;
    }
    private String albArtist;

    public String getAlbArtist() {
        return albArtist;
    }

    public void setAlbArt(String albArt) {
        this.albArt = albArt;
    }

    public String getAlbArt() {
        return albArt;
    }

    public void setAlbArtist(String albArtist) {
        this.albArtist = albArtist;
    }

    public AlbumMusicStruct() {

    }

    /**
     * Reads in the order writeToParcel writes: id, name, URI, count, art, artist. Name comes
     * before URI here, unlike the field declarations, and changing only one side would shift every
     * later string.
     */
    public AlbumMusicStruct(Parcel in) {
        idAlbum = in.readLong();
        nameAlbum = in.readString();
        uriAlbum = in.readString();
        numberSonginAlbum = in.readString();
        albArt = in.readString();
        albArtist = in.readString();

    }



    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(idAlbum);
        parcel.writeString(nameAlbum);
        parcel.writeString(uriAlbum);
        parcel.writeString(numberSonginAlbum);
        parcel.writeString(albArt);
        parcel.writeString(albArtist);
    }

    /**
     * Parcelable requires this field; newArray supports building typed arrays when lists are
     * unparcelled.
     */
    public static final Creator<AlbumMusicStruct> CREATOR = new Creator<AlbumMusicStruct>() {
        @Override
        public AlbumMusicStruct createFromParcel(Parcel in) {
            return new AlbumMusicStruct(in);
        }

        @Override
        public AlbumMusicStruct[] newArray(int size) {
            return new AlbumMusicStruct[size];
        }
    };

}
