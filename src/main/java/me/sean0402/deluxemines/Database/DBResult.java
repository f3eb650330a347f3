/*
 * Reads columns of the current ResultSet row as Optionals that are empty for SQL NULL. Every
 * number goes through getLong, and SneakyThrows rethrows SQLException unchecked.
 */
package me.sean0402.deluxemines.Database;

import java.sql.ResultSet;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

@AllArgsConstructor
public class DBResult {

    private final ResultSet resultSet;

    @SneakyThrows
    public Optional<String> getString(String column) {
        return Optional.ofNullable(resultSet.getString(column));
    }

    public Optional<Integer> getInt(String column) {
        // Narrowing keeps the low 32 bits, so values outside int range wrap.
        return getLong(column).map(Long::intValue);
    }

    @SneakyThrows
    public Optional<Long> getLong(String column) {
        // A non-number value such as text fails the cast with ClassCastException.
        return Optional.ofNullable((Number) resultSet.getObject(column)).map(Number::longValue);
    }

    public Optional<Boolean> getBoolean(String column) {
        // Any nonzero number reads as true.
        return getLong(column).map(value -> value != 0);
    }
}
