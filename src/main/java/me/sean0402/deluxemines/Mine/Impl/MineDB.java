/*
 * Keeps mines in a SQLite file, mines.db, in the plugin's data folder. open sets the shared static
 * connection and creates the table, so it must run before any other call. loadMines turns each row
 * into a mine through Mine.fromDatabase, saveMine writes a whole row, and each saveX method
 * updates a single column. execute is synchronized on the class, so its statements run one at a
 * time.
 */
package me.sean0402.deluxemines.Mine.Impl;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import me.sean0402.deluxemines.Database.DBResult;
import me.sean0402.deluxemines.Database.DatabaseMode;
import me.sean0402.deluxemines.Mine.IMine;
import me.sean0402.deluxemines.Utils.LocationUtils;

public final class MineDB {

    private static Connection connection;

    @SneakyThrows
    public static void open(File folder) {
        // SQLite can only create the file inside an existing folder, and mkdirs does nothing when
        // the folder already exists.
        folder.mkdirs();
        // For DeluxeMines this gives a URL such as jdbc:sqlite:plugins/DeluxeMines/mines.db.
        connection = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "mines.db"));
        // The columns have no declared types, so SQLite keeps whatever each value binds as. name
        // is the key that REPLACE INTO matches on.
        execute("CREATE TABLE IF NOT EXISTS mines (name PRIMARY KEY, region, blocks, potions, minepercent, spawnlocation, delay, holograms, permission, percentage, lastid, enabled, flyenabled, icon, time)");
    }

    @SneakyThrows
    public static List<IMine> loadMines() {
        List<IMine> mines = new ArrayList<>();
        ResultSet resultSet = connection.createStatement().executeQuery("SELECT * FROM mines");
        while (resultSet.next()) {
            // A row that fromDatabase gives no mine for is skipped.
            Mine.fromDatabase(null, new DBResult(resultSet)).ifPresent(mines::add);
        }
        return mines;
    }

    public static void saveMine(IMine mine) {
        // REPLACE INTO removes any row with the same name and inserts this one, so it both creates
        // and overwrites. It runs whatever the bridge mode is, with values in the table's column
        // order.
        execute("REPLACE INTO mines VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", mine.getName(),
                mine.getMineData().getMineRegion(), mine.getBlockMap(), mine.getPotionEffectMap(), mine.getMineResetPercentage(),
                spawn(mine), mine.getDelay(), mine.getHolograms(), mine.getPermission(), mine.getCurrentPercentage(),
                mine.getLastID(), mine.isEnabled(), mine.getMineData().isFlyEnabled(), mine.getIcon(), mine.getCreationTime());
    }

    /**
     * Each single-column save goes through save, so it does nothing unless the mine's bridge mode
     * is SAVE_DATA.
     */
    public static void saveLastID(IMine mine) {
        save(mine, "lastid", mine.getLastID());
    }

    public static void saveCreationTime(IMine mine) {
        save(mine, "time", mine.getCreationTime());
    }

    public static void saveIcon(IMine mine) {
        save(mine, "icon", mine.getIcon());
    }

    public static void saveEnabled(IMine mine) {
        save(mine, "enabled", mine.isEnabled());
    }

    public static void saveBlocks(IMine mine) {
        save(mine, "blocks", mine.getBlockMap());
    }

    public static void saveSpawnLocation(IMine mine) {
        save(mine, "spawnlocation", spawn(mine));
    }

    public static void savePermission(IMine mine) {
        save(mine, "permission", mine.getPermission());
    }

    public static void saveHolograms(IMine mine) {
        save(mine, "holograms", mine.getHolograms());
    }

    private static String spawn(IMine mine) {
        // This gives spawn text such as "world,2.0,5.0,2.0".
        return LocationUtils.serialize(mine.getMineData().getMineSpawn());
    }

    private static void save(IMine mine, String column, Object value) {
        // Any other mode, including null, skips the write silently. If no row has the name, UPDATE
        // changes nothing.
        if (mine.getMineData().getDataBridge().getDatabaseBridgeMode() == DatabaseMode.SAVE_DATA) {
            // The column name is joined into the SQL text, so only the fixed names passed by the
            // methods above belong here.
            execute("UPDATE mines SET " + column + " = ? WHERE name = ?", value, mine.getName());
        }
    }

    /* sqlite-jdbc writes other types as their toString(). */
    @SneakyThrows
    private static synchronized void execute(String sql, Object... values) {
        // try-with-resources closes each statement after its single update.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }
}
