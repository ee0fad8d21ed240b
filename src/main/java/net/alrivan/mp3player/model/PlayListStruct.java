package net.alrivan.mp3player.model;

/**
 * Playlist row of tbPlayList: its id and its name.
 */
public class PlayListStruct {
    private int id;
    private String name;

    public PlayListStruct(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
