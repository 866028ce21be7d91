/* Stand-in for Minecraft's TeleportTarget (world/TeleportTarget). */
package net.minecraft;

public class class_5454 {
    protected class_5454() { }
    public static class_5454.class_9823 field_52245 = new class_5454.class_9823();
    public static class class_9823 {
        protected class_9823() { }
    }
}
