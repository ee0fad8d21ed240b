/*
 * Describes a music folder by name, song count and path, and can be written to an Android Parcel
 * and rebuilt from it so it can travel between components.
 */
package net.alrivan.mp3player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FolderMusicStruct implements Parcelable {
    private String nameFolder;
    private int numberSongOfFolder;
    private String path;

    public String getNameFolder() {
        return nameFolder;
    }

    public int getNumberSongOfFolder() {
        return numberSongOfFolder;
    }

    public String getPath() {
        return path;
    }

    public void setNameFolder(String nameFolder) {
        this.nameFolder = nameFolder;
    }

    public void setNumberSongOfFolder(int numberSongOfFolder) {
        this.numberSongOfFolder = numberSongOfFolder;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves all fields at null or 0 for the setters to fill.
     */
    public FolderMusicStruct() {

    }

    /**
     * Reads name, count and path in the order writeToParcel writes them. The int sits between the
     * two strings, so both sides must change together.
     */
    protected FolderMusicStruct(Parcel in) {
        nameFolder = in.readString();
        numberSongOfFolder = in.readInt();
        path = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nameFolder);
        parcel.writeInt(numberSongOfFolder);
        parcel.writeString(path);
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<FolderMusicStruct> CREATOR = new Creator<FolderMusicStruct>() {
        @Override
        public FolderMusicStruct createFromParcel(Parcel in) {
            return new FolderMusicStruct(in);
        }

        @Override
        public FolderMusicStruct[] newArray(int size) {
            return new FolderMusicStruct[size];
        }
    };
}
