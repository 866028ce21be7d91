/* Stand-in for Minecraft's Registries (registry/Registries): the static registries the mod fills and reads. */
package net.minecraft;

public class class_7923 {
    protected class_7923() { }
    public static final class_2378<class_5339<?>> field_41134 = class_2370.create("loot_function_type");
    public static final class_2378<class_3031<?>> field_41144 = class_2370.create("worldgen/feature");
    public static final class_2378<class_3773> field_41146 = class_2370.create("worldgen/structure_piece");
    public static final class_2378<class_7151<?>> field_41147 = class_2370.create("worldgen/structure_type");
    public static final class_2378<class_1291> field_41174 = class_2370.create("mob_effect");
    public static final class_7922<class_2248> field_41175 = class_2370.of(class_7924.field_41254);
    public static final class_7922<class_1299<?>> field_41177 = class_2370.of(class_7924.field_41266);
    public static final class_7922<class_1792> field_41178 = class_2370.of(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = class_2370.create("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = class_2370.create("menu");
    public static final class_2378<class_1865<?>> field_41189 = class_2370.create("recipe_serializer");
    public static final class_2378<class_1761> field_44687 = class_2370.of(class_7924.field_44688);
    public static final class_2378<class_9331<?>> field_49658 = class_2370.create("data_component_type");
    public static final class_2378<class_3611> FLUID = class_2370.of(class_7924.FLUID);
    public static final class_2378<class_3414> SOUND_EVENT = class_2370.of(class_7924.SOUND_EVENT);
    public static final class_2378<class_2396<?>> PARTICLE_TYPE = class_2370.of(class_7924.PARTICLE_TYPE);
    public static final class_2378<class_1320> ATTRIBUTE = class_2370.of(class_7924.ATTRIBUTE);
    public static final class_2378<class_1842> POTION = class_2370.of(class_7924.POTION);
    public static final class_2378<class_5712> GAME_EVENT = class_2370.of(class_7924.GAME_EVENT);

    /** Loads the vanilla holders, as the game's bootstrap does before any mod runs, so their entries come first. */
    public static void bootstrap() {
        for (Class<?> holder : new Class<?>[] {class_2246.class, class_1802.class, class_3612.class, class_3417.class, class_2398.class,
                class_1294.class, class_5134.class, class_1847.class, class_5712.class, class_9334.class, class_1299.class, class_2591.class, class_1865.class}) {
            try {
                // Initializing each holder runs its static fields, which adds its vanilla entries;
                // only these thirteen holders are loaded, far fewer than the game's bootstrap.
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Once every mod has registered its entries, as the game freezes the registries: Fabric's
     * DefaultItemComponentEvents.MODIFY changes the items' default components.
     */
    public static void freeze() {
        // This only runs the event and freezes no registry, whereas the game's frozen registries
        // refuse later registration.
        net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents.MODIFY.invoker().modify((item, changes) -> {
            class_9323.class_9324 builder = new class_9323.class_9324(item.defaultComponents());
            changes.accept(builder);
            item.defaultComponents().putAll(builder.values());
        });
    }
}
