/*
 * Joins the scarecrow to farmland: what lands on farmland a scarecrow guards does not trample it.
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
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2344.class)
public abstract class ScarecrowMixin {
    @Inject(method = "method_10125", at = @At("HEAD"), cancellable = true)
    private static void valinorentities$guard(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos, CallbackInfo ci) {
        if (ScarecrowBlock.guards(world, pos)) ci.cancel();
    }
}
