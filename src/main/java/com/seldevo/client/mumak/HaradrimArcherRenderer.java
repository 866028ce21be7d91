/*
 * Declares the archer's model layer key and builds the body layer definition baked for that key.
 */
package com.seldevo.client.mumak;

import com.seldevo.SeldeVo;

import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;

public final class HaradrimArcherRenderer {
    public static final class_5601 LAYER = new class_5601(SeldeVo.id("haradrim_archer"), "main");

    private HaradrimArcherRenderer() {
    }

    public static class_5607 createBodyLayer() {
        // The mesh is built with zero inflation and mapped onto a 64 by 64 texture.
        return class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0f), 64, 64);
    }
}
