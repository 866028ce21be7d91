/* Stand-in for Fabric API's AttachmentRegistry: builds attachment types and keeps them by id. */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * Keeps each built attachment type under its id, in the order of registration and under one lock,
 * and refuses a second type with an id already taken by throwing an exception.
 */
public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    private AttachmentRegistry() {
    }

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }

    public static synchronized AttachmentType<?> get(class_2960 id) {
        return TYPES.get(id);
    }

    public static synchronized Collection<AttachmentType<?>> getAll() {
        return List.copyOf(TYPES.values());
    }

    private static synchronized <A> AttachmentType<A> register(AttachmentType<A> type) {
        if (TYPES.containsKey(type.identifier())) {
            throw new IllegalArgumentException("Attachment type " + type.identifier() + " is already registered");
        }
        TYPES.put(type.identifier(), type);
        return type;
    }

    public static final class Builder<A> {
        private Codec<A> persistenceCodec;
        private boolean copyOnDeath;
        private Supplier<A> initializer;

        private Builder() {
        }

        /** The value is saved with the object, through this codec. */
        public Builder<A> persistent(Codec<A> codec) {
            this.persistenceCodec = codec;
            return this;
        }

        public Builder<A> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            return register(new AttachmentType<>(id, persistenceCodec, copyOnDeath, initializer));
        }
    }
}
