/* Stand-in for Minecraft's ResourcePackInfo (resource/ResourcePackInfo). */
package net.minecraft;

public class class_9224 {
    protected class_9224() { }
    /**
     * Ignores all arguments, unlike the game's record.
     */
    public class_9224(String id, class_2561 title, class_5352 source, java.util.Optional<class_9225> knownPackInfo) { }
}
