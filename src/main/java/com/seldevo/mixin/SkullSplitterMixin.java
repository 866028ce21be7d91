/*
 * Joins the Skull Splitter enchantment to armour wear: a hit from an axe that carries it wears the
 * target's armour by the configured share more.
 */
package com.seldevo.mixin;

import com.seldevo.BalrogConfig;
import com.seldevo.rhun.wizard.WizardEnchants;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1309.class)
public abstract class SkullSplitterMixin {
    @ModifyArg(method = "method_6132", index = 1,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6105(Lnet/minecraft/class_1282;F)V"))
    private float valinorentities$wear(class_1282 source, float amount) {
        if (((class_1309) (Object) this).method_37908() instanceof class_3218 world && WizardEnchants.splitsSkulls(world, source)) {
            return amount * (1f + BalrogConfig.get().skullSplitterArmorWear);
        }
        return amount;
    }
}
