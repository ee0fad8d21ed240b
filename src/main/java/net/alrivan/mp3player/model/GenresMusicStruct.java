/*
 * Plain holder for a genre's id, name, URI and song count, with only getters and setters. Numbers
 * default to 0 and strings to null until set, and unlike the album, artist and folder holders it
 * is not Parcelable.
 */
package net.alrivan.mp3player.model;

public class GenresMusicStruct {
    private long idGrenres;
    private String nameGenres;
    private String uriRenres;
    private int numberSongInGenres;

    public long getIdGrenres() {
        return idGrenres;
    }

    public String getNameGenres() {
        return nameGenres;
    }

    public int getNumberSongInGenres() {
        return numberSongInGenres;
    }

    public String getUriRenres() {
        return uriRenres;
    }

    public void setIdGrenres(long idGrenres) {
        this.idGrenres = idGrenres;
    }

    public void setNameGenres(String nameGenres) {
        this.nameGenres = nameGenres;
    }

    public void setNumberSongInGenres(int numberSongInGenres) {
        this.numberSongInGenres = numberSongInGenres;
    }

    public void setUriRenres(String uriRenres) {
        this.uriRenres = uriRenres;
    }
}
