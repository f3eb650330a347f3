// Stand-in for the Bukkit API: a player and the messages it got.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

@Getter
@AllArgsConstructor
public class Player implements CommandSender {

    private final String name;
    private volatile Location location;
    private final Set<String> permissions = new CopyOnWriteArraySet<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /**
     * Only names added to the permissions set count here, whereas Bukkit also applies permission
     * defaults and operator status.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void teleport(Location location) {
        this.location = location;
    }
}
