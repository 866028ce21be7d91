/* Stand-in for Minecraft's TrialSpawnerState (block/spawner/TrialSpawnerState): the spawner's phases and the light each gives. */
package net.minecraft;

/**
 * Name and light only; the game's states also run the spawner.
 */
public enum class_8967 implements class_3542 {
    INACTIVE("inactive", 4), WAITING_FOR_PLAYERS("waiting_for_players", 4), ACTIVE("active", 8),
    WAITING_FOR_REWARD_EJECTION("waiting_for_reward_ejection", 8), EJECTING_REWARD("ejecting_reward", 8), COOLDOWN("cooldown", 4);

    private final String name;
    private final int luminance;

    class_8967(String name, int luminance) {
        this.name = name;
        this.luminance = luminance;
    }
    public int method_55209() { return luminance; }
    @Override public String method_15434() { return name; }
}
