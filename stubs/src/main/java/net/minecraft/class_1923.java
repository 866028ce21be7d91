/* Stand-in for Minecraft's ChunkPos (util/math/ChunkPos). */
package net.minecraft;

public class class_1923 {
    protected class_1923() { }
    public int method_33940() { return 0; }
    public int method_33942() { return 0; }
    public long method_8324() { return 0; }
    public int method_8326() { return 0; }
    public int method_8328() { return 0; }
}
