/* Stand-in for Minecraft's WorldSavePath (util/WorldSavePath): a path relative to the world's folder. */
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    private final String relativePath;

    protected class_5218(String relativePath) { this.relativePath = relativePath; }

    public String relativePath() { return relativePath; }
}
