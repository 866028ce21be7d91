/* Stand-in for Minecraft's SpawnLocationTypes (entity/SpawnLocationTypes). */
package net.minecraft;

public class class_9169 {
    protected class_9169() { }
    public static class_9168 field_48745 = new class_9168();
}
