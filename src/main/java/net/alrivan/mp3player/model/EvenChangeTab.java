/*
 * Carries an event string, optionally with the playlist it concerns. The one-argument constructor
 * leaves the playlist null, so receivers must check it before use.
 */
package net.alrivan.mp3player.model;

public class EvenChangeTab {
    private String event;
    private PlayListStruct playListStruct;

    public String getEvent() {
        return event;
    }

    public PlayListStruct getPlayListStruct() {
        return playListStruct;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPlayListStruct(PlayListStruct playListStruct) {
        this.playListStruct = playListStruct;
    }

    public EvenChangeTab(String event) {
        this.event = event;
    }
    public EvenChangeTab(PlayListStruct playListStruct,String event)
    {
        this.playListStruct = playListStruct;
        this.event = event;
    }
}
