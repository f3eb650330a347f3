/*
 * Holds plugin-wide settings as mutable static fields in nested groups; FAWEEnabled has no
 * initializer, so it starts false.
 */
package me.sean0402.deluxemines.File;

public final class Settings {

    public static class FAWE {
        public static boolean FAWEEnabled;
    }

    public static class Mine {
        public static boolean RESET_IF_FULL = true;
    }

    public static class Broadcast {
        public static boolean enabled = true;
        public static Integer radius = 0;
    }
}
