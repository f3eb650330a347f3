/*
 * Declares a generic class over T with no members.
 */
package me.sean0402.deluxemines.Database.Cache;

public class DatabaseCache<T> {
}
