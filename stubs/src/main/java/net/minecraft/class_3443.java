/* Stand-in for Minecraft's StructurePiece (structure/StructurePiece): one part of a placed structure, in its box, saved with its type. */
package net.minecraft;

public class class_3443 {
    private final class_3773 type;
    protected class_3443() { this(null, 0, null); }
    public class_3443(class_3773 type, int length, class_3341 boundingBox) {
        this.type = type;
        this.field_15315 = boundingBox;
    }
    /** A saved piece: its box from "BB". */
    public class_3443(class_3773 type, class_2487 nbt) {
        this.type = type;
        if (nbt.get("BB") instanceof int[] b && b.length == 6) this.field_15315 = new class_3341(b[0], b[1], b[2], b[3], b[4], b[5]);
    }
    public class_3341 field_15315;
    public class_3773 type() { return type; }
    public void method_14931(class_5281 a0, class_5138 a1, class_2794 a2, class_5819 a3, class_3341 a4, class_1923 a5, class_2338 a6) { }
    public class_3341 method_14935() { return field_15315; }
    protected void method_14943(class_6625 a0, class_2487 a1) { }
    /** The piece as a chunk saves it: its type's id, its box, then its own data. */
    public class_2487 toNbt(class_6625 context) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41146.method_10221(type)));
        class_3341 b = field_15315;
        if (b != null) nbt.put("BB", new int[] {b.method_35415(), b.method_35416(), b.method_35417(), b.method_35418(), b.maxY(), b.method_35420()});
        method_14943(context, nbt);
        return nbt;
    }
    /** Whether the box reaches, across X and Z, within the distance of the chunk. */
    public boolean method_16654(class_1923 chunk, int distance) {
        class_3341 b = field_15315;
        return b != null && b.method_35418() >= chunk.method_8326() - distance && b.method_35415() <= chunk.method_8326() + 15 + distance
                && b.method_35420() >= chunk.method_8328() - distance && b.method_35417() <= chunk.method_8328() + 15 + distance;
    }
}
