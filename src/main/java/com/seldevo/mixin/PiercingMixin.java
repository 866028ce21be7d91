/*
 * Joins the Piercing enchantment to protection: a hit whose weapon pierces leaves out the configured
 * share of the target's enchanted protection.
 */
package com.seldevo.mixin;

import com.seldevo.BalrogConfig;
import com.seldevo.rhun.wizard.WizardEnchants;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1890;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class PiercingMixin {
    @Inject(method = "method_8219", at = @At("RETURN"), cancellable = true)
    private static void valinorentities$pierce(class_3218 world, class_1309 user, class_1282 source,
            CallbackInfoReturnable<Float> cir) {
        if (WizardEnchants.pierces(world, source)) {
            cir.setReturnValue(cir.getReturnValue() * (1f - BalrogConfig.get().piercingProtectionIgnored));
        }
    }
}
