/* Stand-in for the middle-earth mod's NpcEntity: a plain fighting NPC that keeps the type id it was summoned with and a faction id. */
package net.sevenstars.middleearth.entity.npcs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Summoned as {@code middle-earth:npc} with {@code {InitializationData:{Type:"ns:path"}}}; the
 * type id is read from that compound and written back to it. A top-level {@code Faction:"ns:path"}
 * names the NPC's faction. It fights back when hurt and otherwise wanders.
 */
public class NpcEntity extends class_1314 {
    /** The summon-time compound; only its Type is kept. */
    private record InitializationData(String type) {
        static final Codec<InitializationData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("Type").forGetter(InitializationData::type)
        ).apply(instance, InitializationData::new));
    }

    private class_2960 npcType;
    private class_2960 faction;

    public NpcEntity(class_1299<? extends NpcEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 3.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(6, new class_1394(this, 0.8D));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
    }

    /** The type id from InitializationData, e.g. valinorentities:ithryn_cult.zealot; null when none was given. */
    public class_2960 getNpcTypeIdentifier() {
        return npcType;
    }

    public void setNpcTypeIdentifier(class_2960 npcType) {
        this.npcType = npcType;
    }

    /** The faction id, or null for an NPC of no faction. */
    public class_2960 getFactionIdentifier() {
        return faction;
    }

    public void setFactionIdentifier(class_2960 faction) {
        this.faction = faction;
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        if (npcType != null) {
            output.method_71477("InitializationData", InitializationData.CODEC, new InitializationData(npcType.toString()));
        }
        if (faction != null) output.method_71469("Faction", faction.toString());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Text that is no valid id leaves the field empty.
        input.method_71426("InitializationData", InitializationData.CODEC)
                .ifPresent(data -> npcType = class_2960.method_12829(data.type()));
        input.method_71441("Faction").ifPresent(text -> faction = class_2960.method_12829(text));
    }
}
