/*
 * Sends a sender an error message with the red &c code in front, translated by Util.color.
 */
package lib.Constants;

import lib.Util.Util;

import org.bukkit.command.CommandSender;

public final class Messenger {

    public static void error(CommandSender sender, String message) {
        sender.sendMessage(Util.color("&c" + message));
    }
}
