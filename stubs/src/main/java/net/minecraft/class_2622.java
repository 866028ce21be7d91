/* Stand-in for Minecraft's BlockEntityUpdateS2CPacket (network/packet/s2c/play/BlockEntityUpdateS2CPacket): a block entity's data sent to clients. */
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    protected class_2622() { this(class_2338.field_10980, null, new class_2487()); }
    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    /** The packet for the block entity: its position, type and the data it gives for the client. */
    public static class_2622 method_38585(class_2586 entity) {
        return new class_2622(entity.method_11016(), entity.getType(), entity.method_16887(null));
    }

    public class_2338 pos() { return pos; }
    public class_2591<?> type() { return type; }
    public class_2487 nbt() { return nbt; }

    /** What the client does on receipt: its block entity of that type at the position reads the data. */
    public void apply(class_638 client) { client.readBlockEntity(pos, type, nbt); }
}
