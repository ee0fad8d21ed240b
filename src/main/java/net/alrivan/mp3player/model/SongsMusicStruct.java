/*
 * Describes one song for lists and playback: names, ids, duration, file path, album info, owning
 * playlist and two UI flags. It implements Parcelable so songs can be passed between Android
 * components, and writeToParcel and the Parcel constructor must keep the same field order.
 * DBManager builds instances that carry only a song id and a playlist id.
 */
package net.alrivan.mp3player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SongsMusicStruct implements Parcelable {

    private String nameArtist;
    private String nameSong;
    /**
     * The ids and the duration are boxed Long, so they are null until set, and unboxing a null one
     * into a long throws NullPointerException.
     */
    private Long idSong;
    private Long idAbum;
    private Long durationSong;
    private String songpath;
    private String mDisplay;
    private String mAlbum;
    /**
     * A plain int that defaults to 0 until set; DBManager sets it to the playlist it queried.
     */
    private int idPlaylist;
    private boolean isSelected;
    private boolean isCheckrd;



    private String uriAvataAlbum;

    public String getUriAvataAlbum() {
        return uriAvataAlbum;
    }
    public void setUriAvataAlbum(String uri) {
        this.uriAvataAlbum = uri;
    }

    public SongsMusicStruct() {
        // Starts unselected; isCheckrd keeps its default of false.
        isSelected = false;
    }

    public boolean isCheckrd() {
        return isCheckrd;
    }

    public void setCheckrd(boolean checkrd) {
        isCheckrd = checkrd;
    }

    public int getIdPlaylist() {
        return idPlaylist;
    }

    public void setIdPlaylist(int idPlaylist) {
        this.idPlaylist = idPlaylist;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public void setAlbum(String album) {
        this.mAlbum = album;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public void setDisplay(String display) {
        this.mDisplay = display;
    }

    public Long getIdAbum() {
        return idAbum;
    }

    public void setIdAbum(Long idAbum) {
        this.idAbum = idAbum;
    }

    public Long getIdSong() {
        return idSong;
    }

    public void setIdSong(Long idSong) {
        this.idSong = idSong;
    }

    public String getNameSong() {
        return nameSong;
    }

    public Long getDurationSong() {
        return durationSong;
    }

    public void setDurationSong(Long durationSong) {
        this.durationSong = durationSong;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public String getSongpath() {
        return songpath;
    }

    public void setSongpath(String songpath) {
        this.songpath = songpath;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Restores, in order, the artist, song name, path, display, album, playlist id, the two flags
     * and the album-art URI. The ids and the duration are not in this list, so they come back null
     * in the rebuilt object.
     */
    protected SongsMusicStruct(Parcel in) {
        nameArtist = in.readString();
        nameSong = in.readString();
        songpath = in.readString();
        mDisplay = in.readString();
        mAlbum = in.readString();
        idPlaylist = in.readInt();
        // Each boolean travels as one byte: it is written as 1 or 0, and any nonzero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        isCheckrd = in.readByte() != 0;
        uriAvataAlbum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nameArtist);
        parcel.writeString(nameSong);
        parcel.writeString(songpath);
        parcel.writeString(mDisplay);
        parcel.writeString(mAlbum);
        parcel.writeInt(idPlaylist);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isCheckrd ? 1 : 0));
        parcel.writeString(uriAvataAlbum);
    }

    /**
     * Android rebuilds songs from a Parcel through this CREATOR, which passes the work to the
     * protected Parcel constructor.
     */
    public static final Creator<SongsMusicStruct> CREATOR = new Creator<SongsMusicStruct>() {
        @Override
        public SongsMusicStruct createFromParcel(Parcel in) {
            return new SongsMusicStruct(in);
        }

        @Override
        public SongsMusicStruct[] newArray(int size) {
            return new SongsMusicStruct[size];
        }
    };
}
