package net.alrivan.mp3player.adapter;

/**
 * Wraps one section key string, readable through getKey.
 */
public class SectionItem {
    private String key;

    public String getKey() {
        return key;
    }
}
