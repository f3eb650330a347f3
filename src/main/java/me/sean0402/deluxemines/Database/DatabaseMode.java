/*
 * Names two database states, SAVE_DATA then IDLE, in ordinal order.
 */
package me.sean0402.deluxemines.Database;

public enum DatabaseMode {
    SAVE_DATA, IDLE
}
