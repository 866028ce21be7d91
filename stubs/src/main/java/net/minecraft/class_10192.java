/* Stand-in for Minecraft's EquippableComponent (component/type/EquippableComponent): the slot an item is worn in and its asset. */
package net.minecraft;

/**
 * Only the slot and the asset id are kept; Minecraft's EquippableComponent also carries the equip
 * sound, camera overlay, allowed entities and flags such as dispensable and swappable.
 */
public class class_10192 {
    private final class_1304 slot;
    private final class_5321<class_10186> assetId;

    protected class_10192(class_1304 slot, class_5321<class_10186> assetId) {
        this.slot = slot;
        this.assetId = assetId;
    }

    public class_1304 slot() { return slot; }
    public class_5321<class_10186> assetId() { return assetId; }

    public static class_10192.class_10217 method_64202(class_1304 slot) { return new class_10217(slot); }

    public static class class_10217 {
        private final class_1304 slot;
        private class_5321<class_10186> assetId;

        protected class_10217(class_1304 slot) { this.slot = slot; }
        public class_10192 method_64203() { return new class_10192(slot, assetId); }
        public class_10192.class_10217 method_64204(class_5321<class_10186> assetId) { this.assetId = assetId; return this; }
    }
}
