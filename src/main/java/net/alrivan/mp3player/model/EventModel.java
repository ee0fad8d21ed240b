/*
 * Event object that pairs an action string with one payload: a search text, a song or an index.
 * Each constructor sets the action and one payload, and leaves the others at null or 0.
 */
package net.alrivan.mp3player.model;

public class EventModel {

    /**
     * The string value of each constant is the same as its name.
     */
    public static final String ACTION_SONG_CURRENT = "ACTION_SONG_CURRENT";
    public static final String ACTION_CURRENT_INDEXT = "ACTION_CURRENT_INDEXT";
    public static final String ACTION_CURRENT_INDEX_ALBUM = "ACTION_CURRENT_INDEX_ALBUM";
    public static final String ACTION_CURRENT_INDEX_PLAYLIST = "ACTION_CURRENT_INDEX_PLAYLIST";
    public static final String ACTION_RELOAD_DATA = "ACTION_RELOAD_DATA";
    /**
     * Has a different value from ACTION_RELOAD_DATA, so the two do not match each other when
     * compared.
     */
    public static final String EVENT_RELOAD_DATA = "EVENT_RELOAD_DATA";
    public static final String EVENT_SEND_TEXT_SEARCH = "EVENT_SEND_TEXT_SEARCH";

    private String event;
    /**
     * Defaults to 0 when the event is built without an index, which cannot be told apart from a
     * real index of 0.
     */
    private int currentIndex;
    private SongsMusicStruct songsMusicStruct;
    /**
     * Set only by the (event, textSearch) constructor or by its setter, and null otherwise.
     */
    private String textSearch;

    public EventModel(String event, String textSearch) {
        this.textSearch = textSearch;
        this.event = event;
    }

    public EventModel(String event) {
        this.event = event;
    }

    public EventModel(String event, SongsMusicStruct songsMusicStruct) {
        this.event = event;
        this.songsMusicStruct = songsMusicStruct;
    }

    public EventModel(String event, int currentIndex) {
        this.event = event;
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getEvent() {
        return event;
    }

    public SongsMusicStruct getSongsMusicStruct() {
        return songsMusicStruct;
    }

    public String getTextSearch() {
        return textSearch;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    public void setSongsMusicStruct(SongsMusicStruct songsMusicStruct) {
        this.songsMusicStruct = songsMusicStruct;
    }

    public void setTextSearch(String textSearch) {
        this.textSearch = textSearch;
    }
}
