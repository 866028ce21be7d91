/* Stand-in for Fabric API's FabricEntityType: the mob builder that sets a spawn restriction and default attributes along with the entity type. */
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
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

        /**
         * A vanilla builder whose built type also gets the spawn restriction and default
         * attributes that mobBuilder set, if it set them.
         */
        public static <T extends class_1308> class_1299.class_1300<T> createMob(class_1299.class_4049<T> factory, class_1311 spawnGroup, UnaryOperator<Mob<T>> mobBuilder) {
            Mob<T> mob = mobBuilder.apply(new Mob<>());
            class_1299.class_1300<T> builder = class_1299.class_1300.method_5903(factory, spawnGroup);
            builder.afterBuild.add(type -> {
                if (mob.predicate != null) class_1317.register(type, mob.location, mob.heightmap, mob.predicate);
                if (mob.attributes != null) FabricDefaultAttributeRegistry.register(type, mob.attributes.get());
            });
            return builder;
        }

        public static final class Mob<T extends class_1308> {
            private class_9168 location;
            private class_2902.class_2903 heightmap;
            private class_1317.class_4306<T> predicate;
            private Supplier<class_5132.class_5133> attributes;

            private Mob() {
            }

            public Mob<T> spawnRestriction(class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
                this.location = location;
                this.heightmap = heightmap;
                this.predicate = predicate;
                return this;
            }

            public Mob<T> defaultAttributes(Supplier<class_5132.class_5133> attributes) {
                this.attributes = attributes;
                return this;
            }
        }
    }
}
