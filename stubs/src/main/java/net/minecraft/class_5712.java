/* Stand-in for Minecraft's GameEvent (world/event/GameEvent). */
package net.minecraft;

public class class_5712 {
    protected class_5712() { }
    /**
     * Registers events without the notification radius that Minecraft's game events carry.
     */
    private static class_6880<class_5712> register(String id) { return class_2378.method_47985(class_7923.GAME_EVENT, class_2960.method_60656(id), new class_5712()); }
    public static class_6880<class_5712> field_28166 = register("fluid_place");
    public static class_6880<class_5712> field_28167 = register("fluid_pickup");
    public static class_6880<class_5712> field_28733 = register("block_change");
    public static class_6880<class_5712> field_28734 = register("drink");
}
