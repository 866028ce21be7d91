/* Stand-in for Fabric API's HudElementRegistry: mod HUD elements, each placed right after a vanilla one, for the host to draw in that order. */
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public final class HudElementRegistry {
    private static final List<Entry> ENTRIES = new ArrayList<>();

    private HudElementRegistry() {
    }

    /**
     * Places the element after the one named by afterThis; elements attached to the same one
     * are drawn in the order they were attached. An id may be used once.
     */
    public static synchronized void attachElementAfter(class_2960 afterThis, class_2960 id, HudElement element) {
        for (Entry e : ENTRIES) {
            if (e.id().equals(id)) throw new IllegalArgumentException("HUD element " + id + " is already registered");
        }
        ENTRIES.add(new Entry(afterThis, id, element));
    }

    /** The elements drawn right after the given one, each followed by what is attached to it in turn. */
    public static synchronized List<HudElement> getElementsAfter(class_2960 anchor) {
        List<HudElement> out = new ArrayList<>();
        for (Entry e : ENTRIES) {
            if (e.after().equals(anchor)) {
                out.add(e.element());
                out.addAll(getElementsAfter(e.id()));
            }
        }
        return out;
    }

    public record Entry(class_2960 after, class_2960 id, HudElement element) {
    }
}
