/*
 * Holds a cabinet's 27 stacks and keeps the block's OPEN property in step with the players viewing
 * it. Opening and closing the menu go through a viewer counter, whose callbacks play a sound and
 * flip OPEN through setOpen. recheckOpen lets the block's scheduled tick recount. Loading and the
 * superclass setter replace the items list whole, so fetch it through method_11282 rather than
 * keeping a reference.
 */
package com.seldevo.brewing.deco;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5561;

/**
 * Cabinet inventory: 27 slots, a single chest's worth, saved like a chest's
 * contents, with the chest's open and close handling.
 */
public class CabinetBlockEntity extends class_2621 {
    public static final int SIZE = 27;
    /**
     * Always SIZE long; loading and the setter replace the list instead of clearing it.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    private final class_5561 openers = new class_5561() {
        // The first two callbacks each pair a sound with setting OPEN true or false; the
        // count-change callback does nothing.
        @Override
        protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) {
            sound(class_3417.field_14932);
            setOpen(state, true);
        }

        @Override
        protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) {
            sound(class_3417.field_15080);
            setOpen(state, false);
        }

        @Override
        protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int old, int now) {
        }

        @Override
        protected boolean method_31679(class_1657 player) {
            // A player counts as a viewer only if their open menu is a class_1707 backed by this
            // exact entity, which is the type method_5465 builds. Changing one without the other
            // would stop viewers from being counted.
            if (player.field_7512 instanceof class_1707 gsh) {
                return gsh.method_7629() == CabinetBlockEntity.this;
            }
            return false;
        }
    };

    public CabinetBlockEntity(class_2338 pos, class_2680 state) {
        super(DecoBlocks.CABINET_ENTITY, pos, state);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // Items are written only when method_54872 returns false; reading checks method_54871 the
        // same way.
        if (!method_54872(view)) {
            class_1262.method_5426(view, items);
        }
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // The list is reset before reading, so slots missing from the saved data come out empty,
        // and a skipped read still leaves 27 empty slots.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        if (!method_54871(view)) {
            class_1262.method_5429(view, items);
        }
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> newItems) {
        items = newItems;
    }

    @Override
    protected class_2561 method_17823() {
        // The title uses the current block's translation key, so each cabinet type shows its own
        // name.
        return class_2561.method_43471(method_11010().method_26204().method_63499());
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public void method_5435(class_1657 player) {
        // Skipped for a removed entity, a spectator or an entity with no world, so spectators
        // never count as viewers.
        if (!this.field_11865 && !player.method_7325() && field_11863 != null) {
            openers.method_31684(player, field_11863, method_11016(), method_11010());
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        if (!this.field_11865 && !player.method_7325() && field_11863 != null) {
            openers.method_31685(player, field_11863, method_11016(), method_11010());
        }
    }

    /**
     * Called from CabinetBlock's scheduled tick; does nothing once the entity is removed or has no
     * world.
     */
    public void recheckOpen() {
        if (!this.field_11865 && field_11863 != null) {
            openers.method_31686(field_11863, method_11016(), method_11010());
        }
    }

    private void setOpen(class_2680 state, boolean open) {
        // Writes only when the state has OPEN, so a state without that property is left alone; the
        // world update uses flag 3.
        if (field_11863 != null && state.method_28498(CabinetBlock.OPEN)) {
            field_11863.method_8652(method_11016(), state.method_11657(CabinetBlock.OPEN, open), 3);
        }
    }

    private void sound(class_3414 event) {
        if (field_11863 == null) return;
        class_2338 pos = method_11016();
        // Plays at the block centre with volume 0.5 and a pitch between 0.9 and 1.0.
        field_11863.method_43128(null,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                event, class_3419.field_15245, 0.5f, field_11863.field_9229.method_43057() * 0.1f + 0.9f);
    }
}
