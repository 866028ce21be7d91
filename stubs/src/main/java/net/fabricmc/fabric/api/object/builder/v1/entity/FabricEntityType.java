/* Stand-in for Fabric API's FabricEntityType: a mob type builder that also records its spawn restriction and default attributes. */
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_5132;
import net.minecraft.class_9168;

public final class FabricEntityType {
    private FabricEntityType() {
    }

    public static final class Builder {
        private Builder() {
        }

        /** A vanilla builder whose built type gets the mob settings given here. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static <T extends class_1308> class_1299.class_1300<T> createMob(class_1299.class_4049<T> factory, class_1311 group, Consumer<Mob<T>> configure) {
            Mob<T> mob = new Mob<>();
            configure.accept(mob);
            class_1299.class_1300<T> builder = class_1299.class_1300.method_5903(factory, group);
            builder.afterBuild.add(type -> {
                if (mob.attributes != null) FabricDefaultAttributeRegistry.register((class_1299) type, mob.attributes.get());
                if (mob.predicate != null) class_1317.register(type, mob.location, mob.heightmap, mob.predicate);
            });
            return builder;
        }

        public static final class Mob<T extends class_1308> {
            private Supplier<class_5132.class_5133> attributes;
            private class_9168 location;
            private class_2902.class_2903 heightmap;
            private class_1317.class_4306<T> predicate;

            public Mob<T> defaultAttributes(Supplier<class_5132.class_5133> attributes) {
                this.attributes = attributes;
                return this;
            }

            public Mob<T> spawnRestriction(class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
                this.location = location;
                this.heightmap = heightmap;
                this.predicate = predicate;
                return this;
            }
        }
    }
}
