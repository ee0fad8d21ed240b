/*
 * Formats a millisecond duration as m:ss, with an hour prefix only when the hour is nonzero.
 */
package net.alrivan.mp3player.click;

public class TimeFormatter {
    public static String formatDuration(long duration) {
        String mDurationStr;
        int hour = (int) (duration / (60 * 60 * 1000));
        int minute = (int) ((duration % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) (((duration % (60 * 60 * 1000)) % (60 * 1000)) / 1000);

        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so "1:2:05", and 65,000
        // ms gives "1:05".
        mDurationStr = (hour > 0 ? hour + ":" : "") + minute + ":" + (second < 10 ? "0" + second : second + "");

        return mDurationStr;
    }
}
