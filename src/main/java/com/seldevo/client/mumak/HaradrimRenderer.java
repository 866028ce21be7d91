/*
 * Draws a mob with a main model baked from the archer layer, a feature layer built from two more
 * baked models, and one texture fixed per instance. The arm-pose hook overrides the pose only for
 * an attacking bow holder.
 */
package com.seldevo.client.mumak;

import com.seldevo.SeldeVo;

import net.minecraft.class_10017;
import net.minecraft.class_10034;
import net.minecraft.class_10042;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class HaradrimRenderer<T extends class_1308>
        extends class_909<T, class_10034, class_572<class_10034>> {
    private final class_2960 texture;

    public HaradrimRenderer(class_5617.class_5618 context, String textureName) {
        super(context, new class_572(context.method_32167(HaradrimArcherRenderer.LAYER)), 0.5f);
        method_4046((class_3887) new class_970(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_64072()));
        // The texture name is resolved under the mod's namespace once, and every render state gets
        // that same texture.
        this.texture = SeldeVo.id(textureName);
    }

    @Override
    public class_10034 method_55269() {
        return new class_10034();
    }

    // Holds the bow drawn while the mob is attacking with it.
    @Override
    protected class_572.class_573 method_65564(T entity, class_1306 arm) {
        // Both conditions must hold. An idle mob holding a bow, or an attacking mob without one,
        // gets the superclass pose.
        if (entity.method_6510() && entity.method_61420(arm).method_31574(class_1802.field_8102)) {
            return class_572.class_573.field_3403;
        }
        return super.method_65564(entity, arm);
    }

    @Override
    public class_2960 method_3885(class_10034 state) {
        return this.texture;
    }

    protected float method_55831(class_10017 state) {
        // The generic state is cast to the subclass state type, so any other state kind throws
        // ClassCastException.
        return super.method_55832((class_10042)state);
    }
}
