/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" and a seconds count as minutes:seconds, so 125
 * gives "2:05".
 */
package lib.Util;

public final class TimeUtil {

    public static String getFormattedDate(long time) {
        return String.format("%tF %<tR", time);
    }

    public static String formatTimeGeneric(long seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
