/*
 * Joins the serpent temple to terrain adaptation: near the temple's dungeon, a chunk's sampler is the
 * one SerpentTemple.spareDungeon builds; elsewhere the game builds its own.
 */
package com.seldevo.mixin;

import com.seldevo.harad.temple.SerpentTemple;

import net.minecraft.class_1923;
import net.minecraft.class_5138;
import net.minecraft.class_5817;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5817.class)
public abstract class SerpentTempleMixin {
    @Inject(method = "method_42695", at = @At("HEAD"), cancellable = true)
    private static void valinorentities$spareDungeon(class_5138 access, class_1923 chunkPos, CallbackInfoReturnable<class_5817> cir) {
        class_5817 sampler = SerpentTemple.spareDungeon(access, chunkPos);
        if (sampler != null) cir.setReturnValue(sampler);
    }
}
