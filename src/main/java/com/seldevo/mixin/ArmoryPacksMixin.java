/*
 * Joins the Faction Armory's generated textures to the client's resources: the pack list the client
 * builds from its pack manager, at its first load and at every reload, passes through
 * GeneratedTexturePack.inject.
 */
package com.seldevo.mixin;

import com.seldevo.client.armory.GeneratedTexturePack;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_310.class)
public abstract class ArmoryPacksMixin {
    @Redirect(method = {"<init>", "method_36561(ZLnet/minecraft/class_310$class_8764;)Ljava/util/concurrent/CompletableFuture;"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3283;method_29211()Ljava/util/List;"))
    private List<class_3262> valinorentities$inject(class_3283 manager) {
        return GeneratedTexturePack.inject(manager.method_29211());
    }
}
