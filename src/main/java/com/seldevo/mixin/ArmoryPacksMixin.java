/*
 * Joins the Faction Armory's generated textures to the client's resources: the pack list a resource
 * reload builds passes through GeneratedTexturePack.inject.
 */
package com.seldevo.mixin;

import com.seldevo.client.armory.GeneratedTexturePack;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3262;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_310.class)
public abstract class ArmoryPacksMixin {
    @ModifyVariable(method = "method_1521", at = @At("STORE"))
    private List<class_3262> valinorentities$inject(List<class_3262> packs) {
        return GeneratedTexturePack.inject(packs);
    }
}
