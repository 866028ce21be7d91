/* Stand-in for Minecraft's EntitySelector (command/EntitySelector): the selector text an entity argument read. */
package net.minecraft;

public class class_2300 {
    final String text;
    class_2300(String text) { this.text = text; }

    /** The players the text names on the source's server: @a, @s, @p, @r, or one player's name. */
    public java.util.List<class_3222> players(class_2168 source) {
        java.util.List<class_3222> all = source.method_9211().method_3760().method_14571();
        switch (text) {
            case "@a": return java.util.List.copyOf(all);
            case "@s": return source.entity() instanceof class_3222 p ? java.util.List.of(p) : java.util.List.of();
            case "@r": return all.isEmpty() ? java.util.List.of() : java.util.List.of(all.get(source.method_9225().field_9229.method_43048(all.size())));
            case "@p": {
                class_3222 nearest = null;
                for (class_3222 p : all) {
                    if (nearest == null || p.method_19538().method_1025(source.method_9222()) < nearest.method_19538().method_1025(source.method_9222())) nearest = p;
                }
                return nearest == null ? java.util.List.of() : java.util.List.of(nearest);
            }
            default:
                for (class_3222 p : all) if (p.method_7334().getName().equalsIgnoreCase(text)) return java.util.List.of(p);
                return java.util.List.of();
        }
    }
}
