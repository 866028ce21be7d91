/* Stand-in for Minecraft's PlayerEntity (entity/player/PlayerEntity): inventory, abilities, hunger, cooldowns, experience, menus. */
package net.minecraft;

public class class_1657 extends class_1309 {
    private com.mojang.authlib.GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    private final class_1796 cooldowns = new class_1796();
    private int experienceLevel;
    private int nextSyncId;
    public class_1723 field_7498;
    public class_1703 field_7512;

    protected class_1657() { this(null, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Player")); }
    protected class_1657(class_1937 world, com.mojang.authlib.GameProfile profile) {
        super(null, world);
        this.profile = profile;
        setUuid(profile.getId());
        field_7498 = new class_1723(this);
        field_7512 = field_7498;
    }

    @Override public class_4048 dimensions() { return new class_4048(0.6f, 1.8f); }
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    @Override public boolean method_56992() { return abilities.field_7477; }
    public void setCreative(boolean creative) { abilities.field_7477 = creative; }
    /** Opens a menu: the factory makes it with the next sync id; what it opens is printed, as a screen would show. */
    public java.util.OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return java.util.OptionalInt.empty();
        class_1703 menu = factory.createMenu(++nextSyncId, inventory, this);
        if (menu == null) return java.util.OptionalInt.empty();
        field_7512 = menu;
        System.out.println("[screen] " + factory.method_5476().getString());
        return java.util.OptionalInt.of(menu.field_7763);
    }
    public void closeHandledScreen() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }
    public boolean method_21823() { return method_5715(); }
    public class_1661 method_31548() { return inventory; }
    /** The main hand is the inventory's selected slot. */
    @Override public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 && inventory != null ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173 && inventory != null) inventory.method_5447(inventory.selectedSlot, stack);
        else super.method_5673(slot, stack);
    }
    public class_1656 method_31549() { return abilities; }
    private final java.util.Map<class_3445<?>, Integer> stats = new java.util.HashMap<>();
    /** Counts one more of the statistic. */
    public void method_7259(class_3445 stat) { stats.merge(stat, 1, Integer::sum); }
    public float method_7292() { return 0; }
    /** A block that requires no tool drops to anything; one that does, only to a main-hand tool correct for it. */
    public boolean method_7305(class_2680 state) { return !state.method_29291() || method_6047().method_7951(state); }
    public void method_7316(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }
    public int experienceLevel() { return experienceLevel; }
    private int totalExperience;
    /** Experience points gained (from orbs, trades). */
    public void addExperience(int points) { totalExperience += points; }
    public int totalExperience() { return totalExperience; }
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_37908() instanceof class_3218 world ? method_5775(world, stack) : null;
    }
    public com.mojang.authlib.GameProfile method_7334() { return profile; }
    public class_1702 method_7344() { return hunger; }
    public void method_7353(class_2561 message, boolean overlay) { }
    public class_1796 method_7357() { return cooldowns; }
    public boolean method_68878() { return method_56992(); }
    public boolean method_66324() { return method_56992(); }
    /** A riding player who sneaks gets off, as the server checks each tick. */
    @Override public void tickRiding() {
        if (method_5765() && method_5715() && method_37908() instanceof class_3218) {
            method_5848();
            setSneaking(false);
        }
        super.tickRiding();
    }
    @Override public void method_5773() {
        cooldowns.update();
        inventory.updateItems();
        if (sleepingPos != null && sleepTimer < 100) sleepTimer++;
        super.method_5773();
    }

    private class_2338 sleepingPos;
    private int sleepTimer;
    /** Lies down in the bed at the position. */
    public void method_18400(class_2338 pos) {
        sleepingPos = pos.method_10062();
        sleepTimer = 0;
    }
    public boolean method_6113() { return sleepingPos != null; }
    /** Slept long enough for the night to pass. */
    public boolean method_7276() { return sleepingPos != null && sleepTimer >= 100; }
    /** Gets up: Fabric's STOP_SLEEPING with the bed's position. */
    public void method_18403() {
        class_2338 bed = sleepingPos;
        if (bed == null) return;
        sleepingPos = null;
        sleepTimer = 0;
        net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, bed);
    }
}
