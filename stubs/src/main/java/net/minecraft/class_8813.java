/* Stand-in for Minecraft's SaplingGenerator (block/SaplingGenerator). */
package net.minecraft;

public class class_8813 {
    protected class_8813() { }
    public class_8813(String id, java.util.Optional<? extends class_5321<?>> regularTree, java.util.Optional<? extends class_5321<?>> beesTree, java.util.Optional<? extends class_5321<?>> flowerTree) { }
    public class_8813(String id, float rareChance, java.util.Optional<class_5321<class_2975<?, ?>>> megaVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareMegaVariant, java.util.Optional<class_5321<class_2975<?, ?>>> regularVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareRegularVariant, java.util.Optional<class_5321<class_2975<?, ?>>> beesVariant, java.util.Optional<class_5321<class_2975<?, ?>>> rareBeesVariant) { }
}
