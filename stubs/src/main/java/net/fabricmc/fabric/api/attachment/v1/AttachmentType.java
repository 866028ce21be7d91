/* Stand-in for Fabric API's AttachmentType: one kind of data attached to game objects, with how it is saved, copied on death and first made; it keeps the values per object. */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public final class AttachmentType<A> {
    private final class_2960 identifier;
    private final Codec<A> persistenceCodec;
    private final boolean copyOnDeath;
    private final Supplier<A> initializer;
    /** The value each object holds; an object that goes away takes its value with it. */
    final Map<Object, A> values = new WeakHashMap<>();

    AttachmentType(class_2960 identifier, Codec<A> persistenceCodec, boolean copyOnDeath, Supplier<A> initializer) {
        this.identifier = identifier;
        this.persistenceCodec = persistenceCodec;
        this.copyOnDeath = copyOnDeath;
        this.initializer = initializer;
    }

    public class_2960 identifier() {
        return identifier;
    }

    /** The codec the value is saved with, or null when it is not saved. */
    public Codec<A> persistenceCodec() {
        return persistenceCodec;
    }

    /** True when a player's value goes over to the new player entity after death. */
    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    /** Makes a first value, or null when the type has no initializer. */
    public Supplier<A> initializer() {
        return initializer;
    }
}
