/* Stand-in for Minecraft's SaplingGenerator (block/SaplingGenerator): the configured tree feature a sapling grows into. */
package net.minecraft;

import java.util.Optional;

public class class_8813 {
    private final String id;
    private final Optional<class_5321<class_2975<?, ?>>> tree;

    protected class_8813() { this("", Optional.empty(), Optional.empty(), Optional.empty()); }
    /** The mega, regular and bees variants; the regular tree is the one grown. */
    public class_8813(String id, java.util.Optional<class_5321<class_2975<?, ?>>> megaTree, java.util.Optional<class_5321<class_2975<?, ?>>> regularTree, java.util.Optional<class_5321<class_2975<?, ?>>> beesTree) {
        this.id = id;
        this.tree = regularTree.isPresent() ? regularTree : megaTree;
    }
    public class_8813(String id, float rareChance, java.util.Optional<class_5321<class_2975<?, ?>>> megaVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareMegaVariant, java.util.Optional<class_5321<class_2975<?, ?>>> regularVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareRegularVariant, java.util.Optional<class_5321<class_2975<?, ?>>> beesVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareBeesVariant) {
        this(id, megaVariant, regularVariant, beesVariant);
    }

    public String id() { return id; }

    /**
     * Grows the tree at the sapling: the sapling makes way, the configured feature is looked up by its key and
     * placed there; when it places nothing the sapling comes back. False when the key names no feature.
     */
    public boolean generate(class_3218 world, class_2338 pos, class_2680 sapling, class_5819 random) {
        if (tree.isEmpty()) return false;
        Optional<class_6880.class_6883<class_2975<?, ?>>> feature = world.method_30349().method_30530(class_7924.field_41239).method_46746(tree.get());
        if (feature.isEmpty()) return false;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 4);
        if (feature.get().comp_349().method_12862(world, null, random, pos)) return true;
        world.method_8652(pos, sapling, 4);
        return false;
    }
}
