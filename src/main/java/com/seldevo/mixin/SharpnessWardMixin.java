/*
 * Joins the Sharpness Ward to melee: the damage a weapon's enchantments give passes through
 * SharpnessWard.limit, which takes back the bonus above the cap of a ward around the target.
 */
package com.seldevo.mixin;

import com.seldevo.SharpnessWard;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class SharpnessWardMixin {
    @Inject(method = "method_60120", at = @At("RETURN"), cancellable = true)
    private static void valinorentities$limit(class_3218 world, class_1799 weapon, class_1297 target, class_1282 source,
            float damage, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(SharpnessWard.limit(world, weapon, target, cir.getReturnValue()));
    }
}
