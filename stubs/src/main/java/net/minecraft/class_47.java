/* Stand-in for Minecraft's LootContext (loot/context/LootContext): the world and random a roll draws from. */
package net.minecraft;

public class class_47 {
    private final class_8567 parameters;
    protected class_47() { this(null); }
    public class_47(class_8567 parameters) { this.parameters = parameters; }
    public class_8567 parameters() { return parameters; }
    public class_5819 random() { return parameters.world().field_9229; }
}
