/*
 * The contract for one mine: its name, icon, permission and enabled flag, a reset delay and
 * countdown, block choices and potion effects keyed by slot, holograms, mined-block counts and
 * percentages, and the reset and tick steps. MineDB reads most of these getters to write a mine's
 * row, and it stores maps, lists and other objects as their text. DeluxeMines calls
 * startsAllHolograms on each loaded mine and runs tickPercentage, then tick, on every mine each
 * second.
 */
package me.sean0402.deluxemines.Mine;

import java.util.List;
import java.util.Map;

import lib.Base.BasicTime;
import lib.Helpers.Countdown;
import lib.Hologram.Hologram;

import me.sean0402.deluxemines.Mine.Impl.MineBlock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;

public interface IMine {

    int getLastID();
    void setLastID(int lastID);
    int getCurrentPercentage();
    void setCurrentPercentage(int currentPercentage);
    long getCreationTime();
    void setCreationTime(long time);
    /**
     * This is saved as BasicTime text such as "300 seconds", which BasicTime.from parses back to
     * 300.
     */
    BasicTime getDelay();
    void setDelay(BasicTime delay);
    String getFormattedDate();
    void startHologram(Hologram hologram);
    void startsAllHolograms();
    void removeAllHolograms();
    void restartCounter(Hologram hologram);
    void startCountdown();
    Countdown getCountdown();
    String getName();
    Material getIcon();
    void setIcon(Material material);
    boolean isEnabled();
    void setEnabled(boolean enabled);
    IMineData getMineData();
    void addBlock(int slot, MineBlock mineBlock);
    IMineBlock getBlock(Material material);
    void removeBlock(int slot);
    void setMineSpawn(Location location);
    Integer getBlocksMined();
    void setBlocksMined(int newValue);
    int getMineResetPercentage();
    void setMineResetPercentage(int newValue);
    /**
     * The map is saved as text such as "{0=STONE:75.0:0, 1=COAL_ORE:25.0:0}", which
     * MineBlock.deserializeMineBlocks reads back slot by slot.
     */
    Map<Integer, MineBlock> getBlockMap();
    List<MineBlock> getMineBlocks();
    IMineEffect getPotionEffect(int slot);
    IMineEffect getPotionEffect(PotionEffectType type);
    void addPotionEffect(IMineEffect mineEffect);
    /**
     * The map is saved as text such as "{0=FAST_DIGGING}", keyed by slot, with each effect written
     * as its name.
     */
    Map<Integer, IMineEffect> getPotionEffectMap();
    MineBlock findBlock(int slot);
    void addHologram(Hologram hologram);
    void deleteHologram(Hologram hologram);
    Hologram getHologram(String name);
    /**
     * The list is saved as text such as "[mineResetHologram-A, mineBlocksReset-A]", and Holo
     * rebuilds holograms from those ids.
     */
    List<Hologram> getHolograms();
    boolean isHologramSpawned(String name);
    String getPermission();
    void setPermission(String permission);
    void reset();
    void tickPercentage();
    void tick();
}
