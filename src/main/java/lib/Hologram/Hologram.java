/*
 * Holds a hologram's id and lines. clearLines swaps in a new empty list, delete also clears the
 * exist flag, and both fields are volatile for reads on other threads.
 */
package lib.Hologram;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class Hologram {

    private final String id;
    @Setter private volatile List<String> lines = new ArrayList<>();
    private volatile boolean exist = true;

    public void clearLines() {
        this.lines = new ArrayList<>();
    }

    @Override
    public String toString() {
        return id;
    }

    public void delete() {
        this.exist = false;
        clearLines();
    }
}
