/* Stand-in for Minecraft's ClientWorld (client/world/ClientWorld): the client's copy of the entities and block entities the server sends it, placed and told their statuses as the server says. */
package net.minecraft;

public class class_638 extends class_1937 {
    /** The client's copy of each entity the server sent, by the server entity's UUID. */
    private final java.util.Map<java.util.UUID, class_1297> copies = new java.util.HashMap<>();

    public class_638(class_5321<class_1937> key) { super(null, key, true); }

    /** The server world whose blocks this client sees: the in-process server sends every block as it changes. */
    private class_1937 serverBlocks;
    /** The client's own copy of each block entity, by position, filled only from what the server sends. */
    private final java.util.Map<Long, class_2586> blockEntityCopies = new java.util.HashMap<>();
    /** A player joins: the chunks come with each block entity's initial chunk data. */
    public void blocksOf(class_1937 serverWorld) {
        serverBlocks = serverWorld;
        for (class_2586 entity : serverWorld.blockEntities()) readBlockEntity(entity.method_11016(), entity.getType(), entity.method_16887(null));
    }
    @Override public class_2680 method_8320(class_2338 pos) { return serverBlocks != null ? serverBlocks.method_8320(pos) : super.method_8320(pos); }
    /** The client's copy of the block entity at the position: a new, empty one once the block there changed. */
    @Override public class_2586 method_8321(class_2338 pos) {
        class_2680 state = method_8320(pos);
        long key = pos.method_10063();
        class_2586 copy = blockEntityCopies.get(key);
        if (copy == null || copy.method_11010().method_26204() != state.method_26204()) {
            copy = state.method_26204() instanceof class_2343 provider ? provider.method_10123(pos.method_10062(), state) : null;
            if (copy == null) {
                blockEntityCopies.remove(key);
                return null;
            }
            copy.method_31662(this);
            blockEntityCopies.put(key, copy);
        }
        copy.setCachedState(state);
        return copy;
    }
    /** Data the server sent for a block entity: the client's copy at the position reads it when it is of that type. */
    public void readBlockEntity(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        class_2586 copy = method_8321(pos);
        if (copy != null && copy.getType() == type) copy.read(nbt);
    }
    /** The time the server sends with its worlds' ticks. */
    @Override public long method_8510() { return serverBlocks != null ? serverBlocks.method_8510() : super.method_8510(); }

    /**
     * The blocks' display ticks around the player, as each client tick runs them: 667 random positions within 16
     * blocks and 667 within 32, each block's random display tick.
     */
    public void method_2941(int centerX, int centerY, int centerZ) {
        for (int radius : new int[] {16, 32}) {
            for (int i = 0; i < 667; i++) {
                class_2338 pos = new class_2338(centerX + field_9229.method_43048(radius) - field_9229.method_43048(radius),
                        centerY + field_9229.method_43048(radius) - field_9229.method_43048(radius),
                        centerZ + field_9229.method_43048(radius) - field_9229.method_43048(radius));
                class_2680 state = method_8320(pos);
                state.method_26204().method_9496(state, this, pos, field_9229);
            }
        }
    }

    /** The client's copy of the server entity, or null when it was not sent. */
    public class_1297 copyOf(class_1297 serverEntity) { return copies.get(serverEntity.method_5667()); }

    /** The server sends an entity: a new one of its type is made here with its UUID and place. */
    public void addCopy(class_1297 serverEntity) {
        if (copies.containsKey(serverEntity.method_5667()) || serverEntity.method_5864() == null) return;
        class_1297 copy = serverEntity.method_5864().method_5883(this, class_3730.field_16467);
        if (copy == null) return;
        copy.setUuid(serverEntity.method_5667());
        copy.method_5808(serverEntity.method_23317(), serverEntity.method_23318(), serverEntity.method_23321(), serverEntity.method_36454(), serverEntity.method_36455());
        copies.put(serverEntity.method_5667(), copy);
        method_8649(copy);
    }

    /** The server's position, rotation and health updates for the entity. */
    public void moveCopy(class_1297 serverEntity) {
        class_1297 copy = copies.get(serverEntity.method_5667());
        if (copy == null) return;
        copy.field_6036 = copy.method_23318();
        copy.method_5808(serverEntity.method_23317(), serverEntity.method_23318(), serverEntity.method_23321(), serverEntity.method_36454(), serverEntity.method_36455());
        if (copy instanceof class_1309 living && serverEntity instanceof class_1309 source) {
            living.field_6283 = source.field_6283;
            living.field_6241 = source.field_6241;
            living.method_6033(source.method_6032());
        }
    }

    /** The server stops sending the entity: the copy goes. */
    public void removeCopy(class_1297 serverEntity) {
        class_1297 copy = copies.remove(serverEntity.method_5667());
        if (copy != null) copy.method_5650(class_1297.class_5529.DISCARDED);
    }

    /** A status byte the server sent for the entity reaches its copy. */
    public void statusOf(class_1297 serverEntity, byte status) {
        class_1297 copy = copies.get(serverEntity.method_5667());
        if (copy != null) copy.method_5711(status);
    }
}
