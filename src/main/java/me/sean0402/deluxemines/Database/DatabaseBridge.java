/*
 * Holds one DatabaseMode, volatile so all threads see changes. MineDB's single-column saves run
 * only in SAVE_DATA mode.
 */
package me.sean0402.deluxemines.Database;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DatabaseBridge {

    private volatile DatabaseMode databaseBridgeMode;
}
