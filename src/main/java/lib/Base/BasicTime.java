/*
 * Holds a duration as whole seconds, parsed from a count and a unit name and printed back as
 * seconds.
 */
package lib.Base;

import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class BasicTime {

    private final long timeSeconds;

    public static BasicTime from(String time) {
        String[] parts = time.split(" ");
        // "5 minutes" gives MINUTES.toSeconds(5) = 300, and "300 seconds" from toString parses
        // back to 300. The unit must be a TimeUnit name, so "1 minute" throws
        // IllegalArgumentException.
        return new BasicTime(TimeUnit.valueOf(parts[1].toUpperCase()).toSeconds(Long.parseLong(parts[0])));
    }

    @Override
    public String toString() {
        return timeSeconds + " seconds";
    }
}
