/* Stand-in for Minecraft's ResourcePackManager (resource/ResourcePackManager): the enabled packs, opened into a pack list. */
package net.minecraft;

public class class_3283 {
    /** The enabled packs, lowest first: the game's and the mods' own, from the classpath. */
    public final java.util.List<java.util.function.Supplier<class_3262>> enabled = new java.util.ArrayList<>(java.util.List.of(class_3262.Classpath::new));

    /** Opens each enabled pack, lowest first. */
    public java.util.List<class_3262> method_29211() {
        return enabled.stream().map(java.util.function.Supplier::get).toList();
    }
}
