/* Stand-in for Minecraft's GameEvent (world/event/GameEvent). */
package net.minecraft;

public class class_5712 {
    protected class_5712() { }
    public static class_6880<class_5712> field_28166 = null;
    public static class_6880<class_5712> field_28167 = null;
    public static class_6880<class_5712> field_28733 = null;
    public static class_6880<class_5712> field_28734 = null;
}
