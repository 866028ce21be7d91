/*
 * Joins the scarecrow to farmland: what lands on farmland a scarecrow guards does not trample it. Guarded
 * farmland still turns to dirt for the other causes (drying out, a block placed on it).
 */
package com.seldevo.mixin;

import com.seldevo.brewing.deco.ScarecrowBlock;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2344.class)
public abstract class ScarecrowMixin {
    @Redirect(method = "method_9554", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_2344;method_10125(Lnet/minecraft/class_1297;Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)V"))
    private void valinorentities$guard(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos) {
        if (!ScarecrowBlock.guards(world, pos)) class_2344.method_10125(entity, state, world, pos);
    }
}
