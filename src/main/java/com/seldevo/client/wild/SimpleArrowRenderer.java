/*
 * Draws any class_1665-based arrow through the parent renderer, with one fixed texture supplied at
 * construction.
 */
package com.seldevo.client.wild;

import net.minecraft.class_1665;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;
import net.minecraft.class_9999;

/**
 * A standard arrow with a custom texture, for custom ammo types. Rendering
 * is left to vanilla's projectile renderer; only the texture is substituted.
 */
public class SimpleArrowRenderer<T extends class_1665> extends class_876<T, class_9999> {
    private final class_2960 texture;

    public SimpleArrowRenderer(class_5617.class_5618 context, class_2960 texturePath) {
        super(context);
        this.texture = texturePath;
    }

    @Override
    public class_9999 method_55269() {
        return new class_9999();
    }

    /**
     * Returns the constructor's texture for every arrow and every frame. The render state is
     * ignored, so one renderer instance cannot vary the texture per arrow.
     */
    protected class_2960 method_4120(class_9999 renderState) {
        return texture;
    }
}
