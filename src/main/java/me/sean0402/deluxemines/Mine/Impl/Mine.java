/*
 * Holds one mine's settings and runtime state: weighted block slots, potion effects, holograms,
 * reset delay and threshold, and a running count of mined blocks. Many setters persist their
 * change through MineDB as soon as they run, while fromDatabase puts the data bridge in IDLE mode
 * during loading and restores SAVE_DATA in a finally block. tick asks canRun and then calls reset,
 * which refills the region through a FAWE hook or BlockChanger; 41 ticks later a task clears the
 * resetting flag, broadcasts and teleports players inside to the spawn. Hologram tasks redraw
 * every half second from the countdown and the mined count.
 */
package me.sean0402.deluxemines.Mine.Impl;

import FAWE.FAWEHook;
import FAWE.FAWEReset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lib.Base.BasicTime;
import lib.Helpers.Countdown;
import lib.Helpers.TaskHelper;
import lib.Hologram.Hologram;
import lib.Util.MinecraftVersion;
import lib.Util.TimeUtil;
import lib.Util.Util;
import com.cryptomorin.xseries.XMaterial;

import lombok.NonNull;

import me.sean0402.deluxemines.API.Objects.RandomSelector;
import me.sean0402.deluxemines.Blocks.BlockChanger;
import me.sean0402.deluxemines.Database.Cache.CachedMine;
import me.sean0402.deluxemines.Database.Cache.DatabaseCache;
import me.sean0402.deluxemines.Database.DBResult;
import me.sean0402.deluxemines.Database.DatabaseMode;
import me.sean0402.deluxemines.DeluxeMines;
import me.sean0402.deluxemines.File.Settings;
import me.sean0402.deluxemines.Localization.Lang;
import me.sean0402.deluxemines.Mine.IMine;
import me.sean0402.deluxemines.Mine.IMineBlock;
import me.sean0402.deluxemines.Mine.IMineData;
import me.sean0402.deluxemines.Mine.IMineEffect;
import me.sean0402.deluxemines.Mine.IMineRegion;
import me.sean0402.deluxemines.Mine.Impl.Hologram.Holo;
import me.sean0402.deluxemines.Utils.ItemUtils;
import me.sean0402.deluxemines.Utils.LocationUtils;
import me.sean0402.deluxemines.Utils.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class Mine implements IMine {

    private static final ThreadLocalRandom random = ThreadLocalRandom.current();

    /**
     * Set to 0 by reset and recomputed by tickPercentage. It is atomic because the hologram tasks
     * read it from asynchronous scheduler threads.
     */
    private final AtomicInteger blockCount = new AtomicInteger();
    /**
     * Share of region blocks, in percent, that must be mined before canRun allows a reset; 0 or
     * below turns the threshold off, leaving only the delay.
     */
    private int mineResetPercentage = 40;
    private String permission;

    /**
     * Pool for the random icon: solid materials whose enum name contains ORE, minus air and spore
     * blossom, whose name matches through "SPORE".
     */
    private static final List<Material> BLOCK_MATERIALS = Arrays
            .stream(Material.values())
            .filter(material -> material.toString().contains("ORE") && 
                    material != XMaterial.SPORE_BLOSSOM.parseMaterial() &&
                    material != Material.AIR &&
                    material.isSolid()).collect(Collectors.toList());

    private final String mineName;

    private final IMineData mineData;
    private Material material;
    private BasicTime delay;

    /**
     * Epoch millis of the last reset. It starts at construction, so a new mine's first time-based
     * reset waits one full delay.
     */
    private long lastExecuted = System.currentTimeMillis();
    private long timeCreated;

    /**
     * Block slots keyed by slot number; reset draws among the slots with a positive percent,
     * weighted by that percent.
     */
    private final Map<Integer, MineBlock> blocks = new HashMap<>();

    private final Map<Integer, IMineEffect> minePotions;

    /**
     * Both values are loaded from the database; only lastID is persisted again when set.
     */
    private int lastID, currentPercentage;

    private final List<Hologram> holograms = new ArrayList<>();

    private Countdown countdownTimer;

    /**
     * True from the start of reset until the delayed task clears it, so further ticks or calls
     * cannot start a second refill meanwhile.
     */
    private boolean resetting;

    /**
     * @param name The name of the Mine; the icon is picked at random.
     */
    public Mine(String name) {
        this.mineName = name;
        mineData = new MineData();

        this.material = BLOCK_MATERIALS.get(random.nextInt(BLOCK_MATERIALS.size()));

        this.timeCreated = System.currentTimeMillis();
        this.delay = BasicTime.from("10 minutes");
        this.minePotions = ItemUtils.DEFAULT_POTIONS();

        // Later changes are stored in this mode; fromDatabase switches it to IDLE only while it
        // fills the fields.
        mineData.getDataBridge().setDatabaseBridgeMode(DatabaseMode.SAVE_DATA);
    }

    /**
     * Load mine data from database.
     */
    public static Optional<IMine> fromDatabase(DatabaseCache<CachedMine> cache,DBResult resultSet) {
        Optional<String> mineName = resultSet.getString("Name");
        if (!mineName.isPresent()) {
            Util.log("&cUnable to find MineName! Assuming null. Skipping loading..");
            return Utilities.EMPTY_OPTIONAL;
        }
        Mine mine = new Mine(mineName.get());

        // Any required column that is absent makes its Optional.get() throw
        // NoSuchElementException; the exception leaves the method after the finally block has
        // restored SAVE_DATA.
        try {
            mine.getMineData().getDataBridge().setDatabaseBridgeMode(DatabaseMode.IDLE);

            mine.mineData.setRegion(MineRegion.deserializeMine(resultSet.
                    getString("region").get()));

            MineBlock.deserializeMineBlocks(resultSet.
                    getString("blocks").get(), mine);

            MineEffect.deserializeMineEffects(resultSet.
                    getString("potions").get(), mine);

            mine.setMineResetPercentage(resultSet.
                    getInt("minepercent").get());

            mine.mineData.setMineSpawn(MineData.deserializeSpawn(resultSet.
                    getString("spawnlocation").get()));

            mine.delay = BasicTime.from(resultSet.
                    getString("delay").get());

            // Holograms and permission are optional columns, so they are only applied when
            // present.
            if (resultSet.getString("holograms").isPresent()) {
                Holo.deserializeHolograms(resultSet.
                        getString("holograms").get(), mine);
            }

            if (resultSet.getString("permission").isPresent()) {
                mine.setPermission(resultSet
                        .getString("permission").get());
            }

            mine.currentPercentage = resultSet.
                    getInt("percentage").get();

            mine.lastID = resultSet.
                    getInt("lastid").get();

            // Missing flags default to disabled.
            mine.mineData.setEnabled(resultSet
                    .getBoolean("enabled").orElse(false));

            mine.mineData.setFlyEnabled(resultSet
                    .getBoolean("flyenabled").orElse(false));

            // When the stored name matches no XMaterial, the icon randomly picked by the
            // constructor is kept.
            mine.setIcon(XMaterial.matchXMaterial(resultSet
                    .getString("icon").orElse("UNKNOWN")).map(XMaterial::parseMaterial).orElse(mine.material));

            // A missing creation time becomes 0.
            mine.timeCreated = resultSet.getLong("time").orElse(0L);
        } finally {
            mine.getMineData().getDataBridge().setDatabaseBridgeMode(DatabaseMode.SAVE_DATA);
        }

        return Optional.of(mine);
    }

    @Override
    public int getLastID() {
        return this.lastID;
    }

    @Override
    public void setLastID(int lastID) {
        this.lastID = lastID;
        MineDB.saveLastID(this);
    }

    @Override
    public int getCurrentPercentage() {
        return this.currentPercentage;
    }

    @Override
    public void setCurrentPercentage(int currentPercentage) {
        this.currentPercentage = currentPercentage;
    }

    @Override
    public long getCreationTime() {
        return this.timeCreated;
    }

    @Override
    public BasicTime getDelay() {
        return this.delay;
    }

    @Override
    public void setDelay(BasicTime delay) {
        this.delay = delay;
    }

    @Override
    public void setCreationTime(long time) {
        this.timeCreated = time;
        MineDB.saveCreationTime(this);
    }

    @Override
    public String getFormattedDate() {
        return TimeUtil.getFormattedDate(timeCreated);
    }

    @Override
    public void startHologram(Hologram hologram) {
        // Holograms are recognised only by their id, prefix plus mine name. A reset hologram also
        // restarts the countdown; each kind gets a task repeating every 10 ticks that cancels
        // itself once the hologram no longer exists.
        if (hologram.getId().equals("mineResetHologram-" + this.getName())) {
            startCountdown();
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!hologram.isExist()) {
                        this.cancel();
                        return;
                    }

                    // getCountdown() is non-null here because startCountdown ran just before this
                    // task was scheduled.
                    hologram.setLines(Util.color(Lang.Holograms.RESET_HOLOGRAM.stream().map(s -> s
                            .replace("{timeLeft}", TimeUtil.formatTimeGeneric(getCountdown().getTimeLeft()))
                            .replace("{mineName}", getName()))
                            .collect(Collectors.toList())));
                }
            }.runTaskTimerAsynchronously(DeluxeMines.getInstance(), 10L, 10L);
        }

        if (hologram.getId().equals("mineBlocksReset-" + this.getName())) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!hologram.isExist()) {
                        this.cancel();
                        return;
                    }

                    int blocksSize = getMineData().getMineRegion().getBlocks().size();
                    // Percentage of blocks still standing, e.g. 200 region blocks with 50 mined
                    // gives 100 - 25 = 75, shown as "75".
                    float blocksPercent = 100 - (getBlocksMined().floatValue() / blocksSize) * 100;
                    hologram.setLines(Util.color(Lang.Holograms.BLOCKS_LEFT_HOLOGRAM.stream()
                            .map(s -> s.replace("{mineName}", getName())
                            .replace("{blocksPercent}", String.format("%.0f", blocksPercent)))
                            .collect(Collectors.toList())));
                }
            }.runTaskTimerAsynchronously(DeluxeMines.getInstance(), 10L, 10L); // Run the run for every half a second
        }
    }

    @Override
    public void startsAllHolograms() {
        this.holograms.forEach(this::startHologram);
    }

    @Override
    public void removeAllHolograms() {
        for (Hologram hologram : holograms) {
            if (hologram.isExist()) {
                hologram.delete();
            }
        }
    }

    @Override
    public void restartCounter(Hologram hologram) {
        // Clears the lines at once and restarts the countdown 20 ticks later; the hologram's
        // repeating task fills the lines again.
        if (!hologram.isExist()) {
            return;
        }
        hologram.clearLines();
        TaskHelper.runLater(20, () -> {
            startCountdown();
        });
    }

    @Override
    public void startCountdown() {
        // Cancelling the old timer keeps only one countdown running per mine. onEnd calls this
        // method again, so the countdown repeats every delay for as long as it is not replaced.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        this.countdownTimer = new Countdown(this.delay) {
            @Override
            protected void onTick() {
                // Do nothing in here.
            }

            @Override
            protected void onEnd() {
                startCountdown();
            }
        };

        this.countdownTimer.launch();
    }

    @Override
    @Nullable
    public Countdown getCountdown() {
        return this.countdownTimer;
    }

    @Override
    public String getName() {
        return this.mineName;
    }

    @Override
    public Material getIcon() {
        return this.material;
    }

    @Override
    public void setIcon(Material material) {
        this.material = material;
        MineDB.saveIcon(this);
    }

    @Override
    public boolean isEnabled() {
        return this.mineData.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mineData.setEnabled(enabled);
        MineDB.saveEnabled(this);
    }

    @Override
    public IMineData getMineData() {
        return this.mineData;
    }

    @Override
    public void addBlock(int slot, MineBlock mineBlock) {
        this.blocks.put(slot, mineBlock);
        MineDB.saveBlocks(this);
    }

    /**
     * Returns the first slot found with the material, or null; when several slots share a
     * material, which one comes back depends on HashMap order.
     */
    @Override
    public IMineBlock getBlock(@NonNull Material material) {
        for (IMineBlock mineBlock : this.blocks.values()) {
            if (mineBlock.getMaterial() == material) {
                return mineBlock;
            }
        }
        return null;
    }

    @Override
    public void removeBlock(int slot) {
        this.blocks.remove(slot);
        MineDB.saveBlocks(this);
    }

    @Override
    public void setMineSpawn(Location location) {
        this.mineData.setMineSpawn(location);
        MineDB.saveSpawnLocation(this);
    }

    @Override
    public Integer getBlocksMined() {
        return this.blockCount.get();
    }

    @Override
    public void setBlocksMined(int newValue) {
        this.blockCount.set(newValue);
    }

    @Override
    public int getMineResetPercentage() {
        return this.mineResetPercentage;
    }

    @Override
    public void setMineResetPercentage(int newValue) {
        this.mineResetPercentage = newValue;
    }

    /**
     * The live map: changes made through it skip the MineDB save done by addBlock and removeBlock.
     */
    @Override
    public Map<Integer, MineBlock> getBlockMap() {
        return this.blocks;
    }

    /**
     * A new list, so adding or removing from it leaves the slots untouched; the MineBlock objects
     * themselves are shared.
     */
    @Override
    public List<MineBlock> getMineBlocks() {
        return new ArrayList<>(this.blocks.values());
    }

    @Override
    @Nullable
    public IMineEffect getPotionEffect(int slot) {
        return this.minePotions.getOrDefault(slot, null);
    }

    @Override
    @Nullable
    public IMineEffect getPotionEffect(@NotNull PotionEffectType type) {
        for (IMineEffect effect : this.minePotions.values()) {
            if (effect.getPotionEffect() == type) {
                return effect;
            }
        }

        return null;
    }

    /**
     * Replaces any effect already in the same slot and is not persisted here.
     */
    @Override
    public void addPotionEffect(IMineEffect mineEffect) {
        this.minePotions.put(mineEffect.getSlotPosition(), mineEffect);
    }

    @Override
    public Map<Integer, IMineEffect> getPotionEffectMap() {
        return this.minePotions;
    }

    @Override
    @Nullable
    public MineBlock findBlock(int slot) {
        return this.blocks.getOrDefault(slot, null);
    }

    @Override
    public void addHologram(@NonNull Hologram hologram) {
        this.holograms.add(hologram);
        MineDB.saveHolograms(this);
    }

    @Override
    public void deleteHologram(@NonNull Hologram hologram) {
        this.holograms.remove(hologram);
        MineDB.saveHolograms(this);
    }

    @Override
    @Nullable
    public Hologram getHologram(@NonNull String name) {
        return this.holograms.stream().filter(hologram -> hologram.getId().equals(name)).findFirst().orElse(null);
    }

    @Override
    public List<Hologram> getHolograms() {
        return this.holograms;
    }

    @Override
    public boolean isHologramSpawned(String name) {
        return this.holograms.stream().anyMatch(hologram -> hologram.getId().equals(name));
    }

    /**
     * Checks run in order: disabled or already resetting blocks a reset; reaching the mined-block
     * threshold allows one at once; otherwise the delay must have passed since lastExecuted.
     */
    public boolean canRun() {
        if (!this.isEnabled()) {
            return false;
        }

        if (this.isResetting()) {
            return false;
        }

        // The double cast keeps the fraction, e.g. 1000 region blocks at 40% needs 400.0 mined;
        // 399 is not enough.
        if (this.getMineResetPercentage() > 0 && getBlocksMined() >= (double) this.mineData.getMineRegion().getBlocks().size() * this.getMineResetPercentage() / 100) {
            return true;
        }

        // If the time right now is equal to or above the time that the Mine can reset, we can reset the Mine.
        if (lastExecuted != -1L && (System.currentTimeMillis() - lastExecuted + 1) < (this.delay.getTimeSeconds() * 1000L)) {
            return false;
        }
        return true;
    }

    /**
     * Slots with a percent of 0 or less are left out, so they are never drawn.
     */
    private Set<IMineBlock> getValidMaterials() {
        return this.blocks.values().stream().filter(block -> block.getPercent() > 0).collect(Collectors.toSet());
    }

    @Override
    public String getPermission() {
        return this.permission;
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
        MineDB.savePermission(this);
    }

    @Override
    public void reset() {
        if (this.resetting) {
            return; // Already resetting.
        }

        setResetting(true);

        // Stamped before any work, so the delay in canRun counts from the start of this reset.
        lastExecuted = System.currentTimeMillis();

        if (holograms.size() >= 1) {
            for (Hologram hologram : this.holograms) {
                this.restartCounter(hologram);
            }
        }

        // The count is zeroed before the refill; the early return below still leaves both the
        // count and the timestamp reset.
        this.setBlocksMined(0);

        if (this.blocks.isEmpty()) {
            setResetting(false);
            return;
        }

        // One weighted draw per block, so slot percents set the expected share of each material
        // rather than an exact count.
        final RandomSelector<IMineBlock> randomSelector = RandomSelector.weighted(getValidMaterials(), IMineBlock::getPercent);

        // The FAWE hook is chosen by server version; when that hook is null no block is changed,
        // yet the delayed task below still runs.
        if (Settings.FAWE.FAWEEnabled) {
            if (MinecraftVersion.olderThan(MinecraftVersion.V.v1_13)) {
                if (FAWEReset.getFaweLegacy() != null) {
                    FAWEHook faweHook = FAWEReset.getFaweLegacy();
                    for (final Block block : this.mineData.getMineRegion().getBlocks()) {
                        faweHook.resetBlock(block, randomSelector.pick().getMaterial());
                    }
                }
            } else if (MinecraftVersion.atLeast(MinecraftVersion.V.v1_13)) {
                if (FAWEReset.getFaweModern() != null) {
                    FAWEHook faweHook = FAWEReset.getFaweModern();
                    for (Block block : this.mineData.getMineRegion().getBlocks()) {
                        faweHook.resetBlock(block, randomSelector.pick().getMaterial());
                    }
                }
            }
        } else {
            List<Block> blocks = this.mineData.getMineRegion().getBlocks();

            // RESET_IF_FULL replaces every block in the region; otherwise only air blocks are
            // filled, and blocks not yet mined stay as they are.
            if (Settings.Mine.RESET_IF_FULL) {
                for (Block block : blocks) {
                    IMineBlock randomBlock = randomSelector.pick();
                    ItemStack item = new ItemStack(randomBlock.getMaterial());
                    // The slot's damage value goes into the item's durability so BlockChanger can
                    // place data-value variants.
                    item.setDurability((short) randomBlock.getDamage());

                    BlockChanger.setBlockAsynchronously(block.getLocation(), item, false);
                }
            } else {
                List<Block> airBlocks = blocks.stream().filter(block -> block != null && block.getType() == Material.AIR).collect(Collectors.toList());

                for (Block airBlock : airBlocks) {
                    IMineBlock randomBlock = randomSelector.pick();
                    ItemStack item = new ItemStack(randomBlock.getMaterial());
                    item.setDurability((short) randomBlock.getDamage());

                    BlockChanger.setBlockAsynchronously(airBlock.getLocation(), item, false);
                }
            }
        }

        // Runs asynchronously 41 ticks after the refill is queued; if the flag was already
        // cleared, nothing more happens.
        TaskHelper.runLaterAsync(41, () -> {
            if (!this.isResetting()) {
                return;
            }

            setResetting(false);

            if (Settings.Broadcast.enabled) {
                // The list of players that will be broadcasted for the Mine reset broadcast.
                List<Player> playersToBroadcastTo = Settings.Broadcast.radius.intValue() > 0 ? this.mineData.getMineRegion().getPlayersInDistance(Settings.Broadcast.radius.intValue()) : new ArrayList<>(Bukkit.getOnlinePlayers());
                playersToBroadcastTo.forEach(p -> p.sendMessage(Util.color(Lang.Listeners.MINE_RESET.replace("{mine}", this.mineName))));
            }

            // A spawn at the origin of the first loaded world counts as unset, so nobody is
            // teleported.
            if (this.mineData.getMineSpawn() != null && this.mineData.getMineSpawn().equals(new Location(Bukkit.getWorlds().get(0), 0, 0, 0))) {
                return;
            }

            // Only players the region reports that are also within its bounds are moved to the
            // spawn.
            for (Player player : this.mineData.getMineRegion().getPlayers()) {
                if (this.mineData.getMineRegion().isWithin(player.getLocation())) {
                    LocationUtils.safeTeleport(player, this.mineData.getMineSpawn());
                }
            }
        });
    }

    @Override
    public void tickPercentage() {
        // Counts the region's non-air blocks and stores total minus that as mined, e.g. 500 blocks
        // with 380 still solid gives 120.
        List<Block> blocks = new ArrayList<>();

        IMineRegion region = this.mineData.getMineRegion();

        for (Block block : region.getBlocks()) {
            if (block.getType() == Material.AIR) {
                continue;
            }
            blocks.add(block);
        }

        this.setBlocksMined(region.getBlocks().size() - blocks.size());
    }

    @Override
    public void tick() {
        // Called repeatedly; canRun decides whether this call resets the mine, and reset ignores
        // calls while one is running.
        if (this.canRun()) {
            this.reset();
        }
    }

    public boolean isResetting() {
        return this.resetting;
    }

    public void setResetting(boolean resetting) {
        this.resetting = resetting;
    }
}
