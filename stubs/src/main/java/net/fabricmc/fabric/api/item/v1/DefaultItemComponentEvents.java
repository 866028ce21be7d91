/* Stand-in for Fabric API's DefaultItemComponentEvents: run by the host once items are registered, to change items' default components. */
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context -> {
        for (ModifyCallback l : listeners) l.modify(context);
    });

    private DefaultItemComponentEvents() {
    }

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    /** Given by the host: applies the builder changes to that item's default components. */
    @FunctionalInterface
    public interface ModifyContext {
        void modify(class_1792 item, Consumer<class_9323.class_9324> builderConsumer);
    }
}
